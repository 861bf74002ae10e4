/*
 * Builds a query string one pair at a time; the result is read back with getQuery.
 */
package com.mivetix.PollIt;

public class EncodedQueryBuilder {

    private String query;

    public EncodedQueryBuilder() {
        query = "";
    }

    public String getQuery() {
        return query;
    }

    /**
     * Only values are URL-encoded. Pairs join with '&', as in a=1&b=2, and no '?' is added.
     */
    public void addParam(String key, String value) {
        value = ApiClient.urlEncode(value);
        // An empty query means no pair has been added yet, so the first pair gets no separator. A
        // repeated key is appended again, not replaced.
        if (!query.equals("")) {
            query += "&" + key + "=" + value;
        } else {
            query += key + "=" + value;
        }
    }
}

/*
 * Builds a query string that starts with query= and adds &name=value pairs in call order. Values
 * are not encoded here. For example, new QueryBuilder("x") followed by appendLongParam("id", 5)
 * gives "query=x&id=5".
 */
package com.mivetix.PollIt;

public class QueryBuilder {

    private String query = "query=";

    public QueryBuilder(String query) {
        this.query += query;
    }

    public void appendParam(String name, String value) {
        query += "&" + name + "=" + value;
    }

    public void appendLongParam(String name, long value) {
        query += "&" + name + "=" + Long.toString(value);
    }

    public String build() {
        return query;
    }
}

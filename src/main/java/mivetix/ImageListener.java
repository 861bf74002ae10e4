/*
 * Marker interface with no methods; WebImageView keeps a list of these.
 */
package mivetix;

public interface ImageListener {
}

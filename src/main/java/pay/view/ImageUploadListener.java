package pay.view;

/**
 * Marks the web screens and clients that take part in an in-page payment or image upload; PayHelper
 * keeps the one it was made for. It declares no methods: the screens that implement it share none.
 */
public interface ImageUploadListener {
}

/*
 * Callback through which a Sprite reports a result code, such as 1 from close.
 */
package unnamed;

public interface ResultListener {
    void onResult(Sprite sprite, int result);
}

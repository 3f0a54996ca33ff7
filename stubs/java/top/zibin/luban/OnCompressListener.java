// Stand-in for Luban 1.1's top.zibin.luban.OnCompressListener (library not served); own code.
package top.zibin.luban;

import java.io.File;

/**
 * Progress of a Luban compression, called on the main thread.
 */
public interface OnCompressListener {

    /**
     * Called once before any image is read.
     */
    void onStart();

    /**
     * Called once per input image with the compressed file, or the input itself when it was small
     * enough to pass through.
     */
    void onSuccess(File file);

    /**
     * Called instead of onSuccess for an image that could not be read or written.
     */
    void onError(Throwable e);
}

package com.lorrivan.hskj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that shows a picture from the network.
 */
public class MyImageView extends ImageView {
    /** The picture last asked for. */
    private String path;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Downloads on a background thread and shows the picture on the main thread unless another
     * one has been asked for since; a failed download leaves the view as it was. No path clears it.
     */
    public void setImageURL(final String path) {
        // Recorded before the thread starts, so a later call supersedes this one.
        this.path = path;
        if (path == null) {
            setImageDrawable(null);
            return;
        }
        // A new thread per call; overlapping downloads may finish in any order.
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(path).openStream()) {
                    // Data that isn't an image decodes to null, and the view is then cleared.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the picture if another path has been set since this download
                            // began.
                            if (path.equals(MyImageView.this.path)) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}

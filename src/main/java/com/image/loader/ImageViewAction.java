package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Requests for an ImageView. Every callback first checks that the view is still held and quietly
 * does nothing once it is gone.
 */
final class ImageViewAction extends ImageAction<ImageView> {


    Callback listener;

    ImageViewAction(Dispatcher dispatcher, ImageView imageView, Request request, int memoryPolicy,
            int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag,
            Callback listener, boolean noFade) {
        super(dispatcher, imageView, request, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag,  noFade);
        this.listener = listener;
    }

    @Override
    public final void error() {
        ImageView imageView = target.get();
        if (imageView == null) {
            return;
        }
        // An error resource id takes precedence over an error drawable. If neither is set, the
        // view is left as it was, but the listener is still told.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        } else if (errorDrawable != null) {
            imageView.setImageDrawable(errorDrawable);
        }

        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public final void complete(Bitmap result, LoadedFrom from) {
        // Completion requires a bitmap. A null result is a programming error, not a load failure.
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }
        // If the view is gone, the success listener is not called either.
        ImageView imageView = target.get();
        if (imageView == null) {
            return;
        }

        Context context = dispatcher.context;
        boolean noFade = dispatcher.noFade;
        ImageSetter.setBitmap(imageView, context, result, from, skipAnimation, noFade);

        if (listener != null) {
            listener.onSuccess();
        }
    }


    @Override
    final void cancel() {
        super.cancel();
        // Dropping the listener means no onSuccess or onError can be delivered after cancellation.
        if (listener != null) {
            listener = null;
        }
    }
}

/*
 * Supplies page views for a ConvenientBanner carousel whose items are image address strings.
 * createView builds one stretched ImageView and keeps it in a field, and UpdateUI loads the given
 * string into that same view with Glide, so createView must run first and UpdateUI targets the
 * view from its latest call. A private helper loads an address into a Fresco SimpleDraweeView
 * instead.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class GoodImageHolder implements Holder<String> {

    private ImageView iv;

    @Override
    public ImageView createView(Context context) {
        iv = new ImageView(context);
        // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    @Override
    public void UpdateUI(final Context context, int position, String data) {
        // SOURCE disk caching keeps the original downloaded data, so later loads of the same
        // address can skip the network; the position argument is not used.
        Glide.with(context).load(data).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * Returns without doing anything when the address is null.
     */
    private void setImg(SimpleDraweeView draweeView, String drawable) {
        if (drawable == null) {
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(drawable))
                .setResizeOptions(new ResizeOptions(800, 800))
                .build();
        PipelineDraweeControllerBuilder draweeController = (PipelineDraweeControllerBuilder)
                (Fresco.newDraweeControllerBuilder())
                        .setOldController(draweeView.getController());
        DraweeController controller = draweeController
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);

    }
}

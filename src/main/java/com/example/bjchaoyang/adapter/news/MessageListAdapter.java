package com.example.bjchaoyang.adapter.news;

import android.content.Context;

import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import gallery.demo.com.gallery.view.GalleryView;

import java.util.List;

/**
 * News rows: the news title. The gallery view is accepted for the callers but not used.
 */
public class MessageListAdapter extends RecyclerViewAdapterDT<MessageListGson.DataBean> {

    public MessageListAdapter(GalleryView galleryView, List<MessageListGson.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(MessageListGson.DataBean item) {
        return item.getTitle();
    }
}

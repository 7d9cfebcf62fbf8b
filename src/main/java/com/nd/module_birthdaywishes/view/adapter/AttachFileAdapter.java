/*
 * Feeds a list of BirthdayWishesFile attachments to an AdapterView, building each row through
 * AttachViewFactory and passing every row the shared action listener. setFiles holds the list by
 * reference, and the list may be null, in which case the adapter reports no rows. Each file's type
 * field is also its view type, so a recycled row passed back to getView is of the same kind and
 * only needs setData to show the new file.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.view.widget.attachView.AttachViewFactory;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class AttachFileAdapter extends BaseAdapter
{
    
    protected Context context;
    
    protected List<BirthdayWishesFile> files;
    
    protected AttachViewFactory.onAttachActionListener listener;
    
    public AttachFileAdapter(Context context, AttachViewFactory.onAttachActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    public BirthdayWishesFile getFile(int position)
    {
        return this.files == null ? null : this.files.get(position);
    }
    
    public void setFiles(List<BirthdayWishesFile> surprises)
    {
        this.files = surprises;
    }
    
    @Override
    public int getCount()
    {
        return this.files == null ? 0 : this.files.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.getFile(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        BirthdayWishesFile file = this.getFile(position);
        // Android requires view types from 0 to getViewTypeCount() - 1, so every file.type must
        // lie in 0..5; a null entry falls back to BaseAdapter's type 0.
        return file == null ? super.getItemViewType(position) : file.type;
    }
    
    @Override
    public int getViewTypeCount()
    {
        return 6;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BirthdayWishesFile file = this.files.get(position);
        View viewItem;
        if (convertView == null)
        {
            // A new view is built only when no recycled one is offered; the tag records the type
            // it was built for.
            viewItem = AttachViewFactory.createAttachView(this.context, file, listener);
            viewItem.setTag(file.type);
        }
        else
        {
            viewItem = convertView;
        }
        // New and recycled rows are both refilled here, so a recycled row never keeps its earlier
        // file.
        if (viewItem instanceof AttachViewFactory.AttachView)
        {
            ((AttachViewFactory.AttachView)viewItem).setData(file);
        }
        return viewItem;
    }
}

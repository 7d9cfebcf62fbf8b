/*
 * Extends AttachFileAdapter with a single selected position. The row at that position is drawn as
 * selected and every other row as not selected. The selection starts at 0 and is changed by index
 * or by file, and rows show it when getView next runs for them.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.view.widget.attachView.AttachViewFactory;
import com.nd.sdp.imapp.fix.Hack;

public class SelectableAttachAdapter extends AttachFileAdapter
{
    
    /**
     * 0 selects the first row by default; -1 or any index outside the list selects no row.
     */
    private int selectedIndex = 0;
    
    public SelectableAttachAdapter(Context context, AttachViewFactory.onAttachActionListener listener)
    {
        super(context, listener);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }
    
    public void selectFile(BirthdayWishesFile file)
    {
        // Looks the file up with indexOf, so equals decides the match; a file not in the list
        // gives -1 and no row is selected. The list must already be set.
        this.selectedIndex = this.files.indexOf(file);
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BirthdayWishesFile file = this.files.get(position);
        View viewItem;
        if (convertView == null)
        {
            viewItem = AttachViewFactory.createAttachView(this.context, file, this.listener);
            viewItem.setTag(file.type);
        }
        else
        {
            viewItem = convertView;
        }
        if (viewItem instanceof AttachViewFactory.AttachView)
        {
            ((AttachViewFactory.AttachView)viewItem).setData(file);
            // Both branches are needed because a recycled row may still show the selected state of
            // its earlier position.
            if (position == this.selectedIndex)
            {
                ((AttachViewFactory.AttachView)viewItem).setAttachSelected(true);
            }
            else
            {
                ((AttachViewFactory.AttachView)viewItem).setAttachSelected(false);
            }
        }
        return viewItem;
    }
}

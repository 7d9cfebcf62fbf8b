/*
 * Shows a set of sender avatars for a surprise, with behaviour chosen by mode. In mode 1 the slot
 * at position 6 becomes a more button that calls the registered MoreClickListener. Every other
 * slot in mode 1 loads the sender's avatar and reports a tap through
 * BirthdayWishesComponent.notifyClickPortrait. In mode 2 every slot is an avatar. Rows are
 * inflated once and reused through a PortraitHolder kept in the view's tag, and the sender list is
 * held as passed in.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseSender;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

@SuppressWarnings("ALL")
public class PortraitAdapter extends BaseAdapter
{
    
    public PortraitAdapter(Context context, List<BirthdayWishesSurpriseSender> surprises,int mode)
    {
        this.context = context;
        this.surprises = surprises;
        this.mode = mode;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    private Context context;
    
    /**
     * getView acts only on 1 and 2; with any other mode, rows are inflated but get no image or
     * click listener.
     */
    private int mode;
    
    private List<BirthdayWishesSurpriseSender> surprises;
    
    /**
     * Must be set before the more button is tapped in mode 1, because its click handler calls it
     * without a null check.
     */
    public MoreClickListener moreClickListener;
    
    public MoreClickListener getMoreClickListener()
    {
        return moreClickListener;
    }
    
    public void setMoreClickListener(MoreClickListener moreClickListener)
    {
        this.moreClickListener = moreClickListener;
    }
    
    @Override
    public int getCount()
    {
        // Null and empty lists both give zero rows.
        return this.surprises != null && ! this.surprises.isEmpty() ? this.surprises.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the sender; callers read senders from the list they
        // passed in.
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        PortraitHolder holder;
        if (convertView == null)
        {
            // Inflated without a parent; the holder is then cached in the tag so later calls skip
            // findViewById.
            convertView = View.inflate(this.context, R.layout.birthdaywishes_surprises_portraits_item, null);
            holder = new PortraitHolder();
            holder.portraitView = (ImageView)convertView.findViewById(R.id.iv_portrait_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PortraitHolder)convertView.getTag();
        }
        if(mode == 1){
            // Position 6 is the seventh slot, so it appears only when the list has at least seven
            // senders, and that sender is not shown there. Positions after 6 are avatars again.
            if(position == 6){
                holder.portraitView.setImageDrawable(context.getResources().getDrawable(R.drawable.birthdaywishes_mine_button_more));
                holder.portraitView.setOnClickListener(new View.OnClickListener()
                {
                    {
                        if (Boolean.FALSE)
                        {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View view)
                    {
                        getMoreClickListener().onMoreClick();
                    }
                });
            }else{
                // Each call installs a new listener that captures this position, replacing
                // whatever a recycled view carried.
                holder.portraitView.setOnClickListener(new View.OnClickListener()
                {
                    {
                        if (Boolean.FALSE)
                        {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View view)
                    {
                        BirthdayWishesComponent.notifyClickPortrait(context, surprises.get(position).getUser_id());
                    }
                });
                // The avatar is looked up by the sender's user id.
                AvatarImageLoader.getInstance().initialize(context, null).displayAvatar(surprises.get(position).getUser_id(), holder.portraitView);
            }
        }else if(mode == 2){
            // Mode 2 has no more button: every position, including 6, shows its own sender.
            AvatarImageLoader.getInstance().initialize(this.context, null).displayAvatar(this.surprises.get(position)
                    .getUser_id(), holder.portraitView);
            holder.portraitView.setOnClickListener(new View.OnClickListener()
            {
                {
                    if (Boolean.FALSE)
                    {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View view)
                {
                    BirthdayWishesComponent.notifyClickPortrait(context,surprises.get(position).getUser_id());
                }
            });
        }

        return convertView;
    }
    
    /**
     * Holds the single ImageView of a row so recycled rows skip the lookup.
     */
    class PortraitHolder
    {
        ImageView portraitView;

        PortraitHolder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }
    }
    
    /**
     * Implemented by the host to react to the more button in mode 1.
     */
    public interface MoreClickListener{

        void onMoreClick();
    }
    
}

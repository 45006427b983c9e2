/*
 * Supplies a ViewPager with one inflated page per event. getCount sets how many positions exist.
 * instantiateItem inflates a page for a position, fills it from the event at that position, adds
 * it to the container and returns the page view itself as the pager's key. destroyItem later
 * removes that same view.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.learningroots.R;
import com.welrozo.android.model.Event;

import java.util.ArrayList;

/**
 * One page per event, in list order (page index = index in events): title, date, description.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The caller's list is held by reference, not copied, so a change made to it later shows up
     * the next time the pager asks getCount.
     */
    private final ArrayList<Event> events;

    /** The caller passes its activity as both context and activity; the context alone is used. */
    public ViewPagerAdapter(Context context, ArrayList<Event> events, Activity activity) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison is enough because the key object for each position is the page view
        // that instantiateItem returned.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing attachToRoot as false and adding the view by hand below lets the method return
        // the page itself instead of the container.
        View page = LayoutInflater.from(context).inflate(R.layout.event_page, container, false);
        // A position outside 0 to size-1 throws IndexOutOfBoundsException, so the list must still
        // hold every position the pager knows about.
        Event event = events.get(position);
        ((TextView) page.findViewById(R.id.txtEventTitle)).setText(event.getEventTitle());
        ((TextView) page.findViewById(R.id.txtEventDate)).setText(event.getEventDate());
        ((TextView) page.findViewById(R.id.txtEventDescription)).setText(event.getEventDescription());
        // Without this add the pager has a key but nothing visible for the position; destroyItem
        // undoes exactly this step.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key handed out by instantiateItem is a View.
        container.removeView((View) object);
    }
}

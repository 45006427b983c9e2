/*
 * Expandable list adapter whose groups are the events in list order and whose children come from a
 * map keyed by the event id as a string. Group rows show title and date, and child rows show the
 * description of each mapped event. Views are reused when the list passes one in.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.learningroots.R;
import com.welrozo.android.model.Event;

import java.util.List;
import java.util.Map;

/**
 * One group per event (title and date); its children, looked up by String.valueOf(eventId),
 * show the description.
 */
public class EventListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<Event> events;
    private final Map<String, List<Event>> eventCollection;

    /** res is accepted for the caller's signature; the rows need no resources beyond the layouts. */
    public EventListAdapter(Context context, List<Event> events, Map<String, List<Event>> eventCollection, Resources res) {
        this.context = context;
        this.events = events;
        this.eventCollection = eventCollection;
    }

    /**
     * The key is the decimal text of the id, for example event id 42 looks up "42"; the result is
     * null when the map has no entry.
     */
    private List<Event> children(int groupPosition) {
        return eventCollection.get(String.valueOf(events.get(groupPosition).getEventId()));
    }

    @Override
    public int getGroupCount() {
        return events.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Event> children = children(groupPosition);
        // A missing entry counts as no children, so the group shows with nothing under it.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return events.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on callers staying below getChildrenCount; with no map entry that count is 0.
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the lists change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.event_group_row, parent, false);
        }
        Event event = events.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.txtEventTitle)).setText(event.getEventTitle());
        ((TextView) convertView.findViewById(R.id.txtEventDate)).setText(event.getEventDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.event_child_row, parent, false);
        }
        // Goes through getChild, so the description comes from the mapped child event, not from
        // the group's event.
        Event event = (Event) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txtEventDescription)).setText(event.getEventDescription());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets taps on description rows reach a child click listener.
        return true;
    }
}

/*
 * Feeds an expandable list with one row per Group and no child rows. Each group row shows the
 * group's name, keeps its feed link in a separate text view, and shows an image loaded with Ion.
 * While the image loads or if it fails, a placeholder is shown. The adapter keeps the list it was
 * given, not a copy, and reads it on every call.
 */
package com.tortebex.russiannewspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

//VİDEO MENÜSÜ ADAPTÖRÜ
public class ExpandListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<Group> groups;

    public ExpandListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // Every group gives exactly one row, since none has children.
        return groups.size();
    }

    // Groups have no children: a click on a group opens its playlist instead.
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow a group
        // if the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Group group = groups.get(groupPosition);
        // Reuses a recycled row when one is given. Inflating with the parent but without attaching
        // applies the parent's layout params without adding the view twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.groupName)).setText(group.getName());
        // The feed URL rides along hidden in the row, where VideoActivity's group click reads it.
        ((TextView) convertView.findViewById(R.id.rssLink)).setText(group.getRssLink());
        // The placeholder serves both while loading and on error, so the row always has a
        // drawable.
        Ion.with((ImageView) convertView.findViewById(R.id.groupImage))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .load(group.getImage());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // With a child count of 0 this is not reached, and it returns the recycled view unchanged,
        // which may be null.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
//VİDEO MENÜSÜ ADAPTÖRÜ

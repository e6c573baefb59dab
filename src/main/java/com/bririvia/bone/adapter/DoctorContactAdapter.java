/*
 * Shows contacts in list order with a letter header on the first row of each initial. getView asks
 * getSectionForPosition for the row's initial and getPositionForSection for where that initial
 * first occurs, and shows the header only where the two agree. The adapter never sorts, so the
 * list must already be ordered by sortLetters. updateListView swaps the list and redraws.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.ContactSortModel;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

/**
 * Contacts sorted by initial; the first contact of each initial carries the letter above it.
 * Contacts without an A-Z initial come under "#".
 */
public class DoctorContactAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ContactSortModel> mList;

    public DoctorContactAdapter(Context context, List<ContactSortModel> list) {
        mContext = context;
        mList = list;
    }

    public void updateListView(List<ContactSortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ContactSortModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_contact, parent, false);
        }
        ContactSortModel model = mList.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.tv_contact_catalog);
        int section = getSectionForPosition(position);
        // Example: initials A, A, B at positions 0 to 2 put B first at 2. Rows 0 and 2 show a
        // header; row 1 hides it.
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf((char) section));
        } else {
            // Set explicitly, because a recycled row may still show the header from its previous
            // position.
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(model.getName());
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_contact_head);
        // The stored head value is appended to a fixed file-server prefix to form the image
        // address.
        GlideImageLoader.onDisplayHeadImage(mContext, head, "http://files.medapp.example/" + model.getHead());
        return convertView;
    }

    /**
     * The initial of the contact at position, as a char code.
     */
    private int getSectionForPosition(int position) {
        String letters = mList.get(position).getSortLetters();
        // Only the first character counts, upper-cased, so "b" and "Bx" share section 'B'. A null
        // or empty value falls back to '#'.
        return letters == null || letters.isEmpty() ? '#' : letters.toUpperCase().charAt(0);
    }

    /**
     * The first position whose initial is section, or -1 when none.
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the result is the earliest match even when the list is not
        // grouped.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Shows glossary sections in an expandable list. Group titles and child texts are taken from the
 * AGlossary object once, at construction, and child i of group g is itemString[g][i]. Child rows
 * whose text contains "1." somewhere other than at its start get a line break before that marker
 * and a visible left icon; all other rows hide the icon. Rows reuse recycled views through holders
 * kept in the view tag.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.glossary.AGlossary;

/**
 * 数据格式：groupString 组名 name；
 * itemString[][] 子节点；
 */
public class GlossaryExpandableListAdapter extends BaseExpandableListAdapter {

    String[] groupString;
    String[][] itemString;
    String specialStr;
    Context context;


    /**
     * The third entry of the resource array is kept only when the array has at least three
     * entries; otherwise specialStr stays null.
     */
    public GlossaryExpandableListAdapter(Context context, AGlossary aGlossary) {
        this.context = context;
        String[] strings = context.getResources().getStringArray(R.array.glossary_osahs_item_3);
        if(strings.length>=3) {
            specialStr = strings[2];
        }
        groupString = aGlossary.getGroupString();
        itemString = aGlossary.getItemString();
    }

    @Override
    public int getGroupCount() {

        return this.groupString.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // itemString needs one row per group title, and the length of that row is the group's
        // child count.
        return this.itemString[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemString[groupPosition][childPosition];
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
        // Positions are reported as stable ids; the arrays are assigned only in the constructor,
        // so a position keeps pointing at the same entry.
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder_Title holder_title = null;

        // A new holder is built only for a freshly inflated view; recycled views return their
        // holder from the tag.
        if (convertView == null) {
            holder_title = new GroupHolder_Title();
            convertView = View.inflate(context, R.layout.item_glossary_group_title, null);
            holder_title.gruopTvTitle = (TextView) convertView.findViewById(R.id.glossary_group_title);
            convertView.setTag(holder_title);
        } else {
            holder_title = (GroupHolder_Title) convertView.getTag();
        }

        holder_title.gruopTvTitle.setText(groupString[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolderItem initem = null;
        if (convertView == null) {
            initem = new ChildHolderItem();
            convertView = View.inflate(context, R.layout.item_glossary_child_item, null);
            initem.itemTv = (TextView) convertView.findViewById(R.id.glossary_item_child);
            initem.itemImg = (ImageView) convertView.findViewById(R.id.glossary_item_child_left);
            convertView.setTag(initem);

        } else {
            initem = (ChildHolderItem) convertView.getTag();
        }

        String str = itemString[groupPosition][childPosition];


        // 文本中间含 "1." 时在其前换行并显示左侧图标
        if(str.contains("1.")&&!str.startsWith("1.")) {

            // split takes a regex, so the dot is escaped to match only a literal dot. "Note 1.first" splits into
            // "Note " and "first" and is rebuilt as "Note \n1.first". With any other part count
            // the text stays unchanged, but the icon is still shown.
            String[] strings = str.split("1\\.");
            if(strings.length==2) {
                String str0 = strings[0];
                String str1 = strings[1];
                str = str0+"\n1."+str1;
            }
            // The image and visibility are both set here because a recycled row may have hidden
            // the icon in the else branch.
            initem.itemImg.setImageResource(R.drawable.gloassary_recently_img);
            initem.itemImg.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so rows without the marker do not reserve space for the
            // icon.
            initem.itemImg.setVisibility(View.GONE);
        }
        initem.itemTv.setText(str);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class GroupHolder_Head {
        TextView gruopTv;
    }

    static class GroupHolder_Title {
        TextView gruopTvTitle;
    }

    static class ChildHolderBlank {
        TextView itemBlankTv;
    }

    /**
     * Holder stored in each child row's tag; it carries the left icon and the text view.
     */
    static class ChildHolderItem {
        ImageView itemImg;
        TextView itemTv;
    }


}

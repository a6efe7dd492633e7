/*
 * Lists contacts held as three parallel lists, names, codes and phones, that share one index per
 * contact. Each row shows the name and the code. Its call icon opens the dialer through
 * DialClickListener, which reads the number from phones when tapped. The row count comes from
 * names alone, so codes and phones must hold at least as many entries, or binding or dialing
 * throws IndexOutOfBoundsException.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import java.util.List;

public class CodeContactAdapter extends BaseAdapter {
    /**
     * Package-visible so DialClickListener can read the number for its position.
     */
    List phones;
    private List names;
    private List codes;
    Context context;
    LayoutInflater inflater;
    Activity activity;

    public CodeContactAdapter(Activity activity, List phoneNumberList,
                              List nameList, List list, Context context) {
        this.phones = phoneNumberList;
        this.names = nameList;
        this.codes = list;
        this.context = context;
        this.activity = activity;
        // The inflater comes from context, while DialClickListener starts the dialer through
        // activity; the two are passed in separately.
        inflater = LayoutInflater.from(context);
    }

    static class ViewHolder {
        TextView nameView;
        TextView codeView;
        ImageView callButton;
        ImageView phoneButton;
        ImageView emailButton;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the name; codes and phones are read only in getView and on a call tap.
        return names.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_item_popup, null);
            holder = buildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a reused row always shows its code view.
        holder.codeView.setVisibility(View.VISIBLE);
        // toString throws a NullPointerException on a null entry in names or codes.
        String name = names.get(position).toString();

        holder.nameView.setText("" + name);

        String code = codes.get(position).toString();

        holder.codeView.setText(code);

        // Only the call icon gets a listener; its position is fixed at bind time.
        holder.callButton.setOnClickListener(new DialClickListener(this, position));
        return convertView;

    }

    /**
     * Called once per inflated row; the views it finds are cached in the row's tag.
     */
    private ViewHolder buildHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
        holder.codeView = (TextView) convertView.findViewById(R.id.tvcode);
        holder.callButton = (ImageView) convertView.findViewById(R.id.ivCall);
        holder.phoneButton = (ImageView) convertView.findViewById(R.id.ivPhone);
        holder.emailButton = (ImageView) convertView.findViewById(R.id.ivEmail);
        return holder;
    }
}

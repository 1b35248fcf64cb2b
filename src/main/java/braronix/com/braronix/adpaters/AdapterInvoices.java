/*
 * Supplies the rows of a list view from a list of invoice entries, showing each entry's title in
 * one text view. A row is inflated only when no recycled view is offered. Its text view is kept in
 * a ViewHolder stored as the row's tag, so a recycled row skips the view lookup.
 */
package braronix.com.braronix.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import braronix.com.braronix.R;
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderInvoice;

import java.util.ArrayList;

public class AdapterInvoices extends BaseAdapter {
    private Context mContext;
    /**
     * Keeps the caller's list reference as given, so the row count and contents always follow that
     * list.
     */
    private ArrayList<MyOrderInvoice> mList;
    private LayoutInflater inflater;

    public AdapterInvoices(Context context, ArrayList<MyOrderInvoice> list) {
        super();
        mContext = context;
        mList = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an item's ID changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.adp_invoice_row, parent, false);
            // configure view holder
            holder.tv_invoice_name = rowView.findViewById(R.id.tv_invoice_name);

            // The tag carries the holder with the row, so when this view comes back as convertView
            // the cast in the else branch finds its text view.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        // Reads through getItem, so a position outside the list throws from ArrayList.get.
        MyOrderInvoice data = (MyOrderInvoice) getItem(position);

        // to fill data in list items from arraylist
        if (data != null) {
            holder.tv_invoice_name.setText(data.getTitle());
        }

        return rowView;
    }

    public class ViewHolder {
        public AppCompatTextView tv_invoice_name;
    }

}

/*
 * Shows address records in a RecyclerView, one address_item row each, and passes user actions back
 * through three optional callbacks. setData copies records into the adapter's own list and redraws
 * everything. onBindViewHolder fills a row's text and wires its edit, row click, delete, copy and
 * long-press handlers. Each callback receives the bind-time index into that list, so a caller
 * looks the record up in the list it last passed to setData. Copy is handled here: it puts the
 * full address on the clipboard without using a callback.
 */
package com.welnelio.test.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelio.test.R;
import com.welnelio.test.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the RecyclerView given to the constructor, and used to inflate rows, reach the
     * clipboard service and show the toast.
     */
    private Context context;
    /**
     * setData copies references into this list, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private List<AddressListBean.DataDTO.RecordsDTO> addressList = new ArrayList<>();
    /**
     * Any of the three callbacks may stay unset. A click on the matching control then does
     * nothing, and for delete the cover also stays visible.
     */
    private EditCallback editCallback;
    private ItemClickCallcak itemClickCallcak;
    private DeleteCallcak deleteCallcak;

    public AddressListAdapter(RecyclerView view) {
        this.context = view.getContext();
    }

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }
    public void setOnitemClickListener(ItemClickCallcak itemClickCallcak) {
        this.itemClickCallcak = itemClickCallcak;
    }

    public void setOnDeleteListener(DeleteCallcak deleteCallcak) {
        this.deleteCallcak = deleteCallcak;
    }

    /**
     * A null list is ignored and the current rows stay. Any other list, even an empty one,
     * replaces all rows and triggers a full redraw.
     */
    public void setData(List<AddressListBean.DataDTO.RecordsDTO> lists) {
        if (lists != null) {
            this.addressList.clear();
            this.addressList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every row uses the same layout. RecyclerView attaches the row
        // to parent itself, which is why attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText(addressList.get(position).getName());
            viewHolder.tv_tel.setText(addressList.get(position).getPhone());
            viewHolder.tv_address.setText(addressList.get(position).getAddressInfo());
            // Province, city and area are joined with no separator: "A", "B" and "C" give "ABC".
            // The street detail goes to tv_address above.
            viewHolder.tv_address_1.setText(addressList.get(position).getProvinceName()+addressList.get(position).getCityName()+addressList.get(position).getAreaName());
            // position is fixed when the row is bound, so these listeners report that index until
            // the row is bound again.
            viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editCallback != null) {
                        editCallback.edit(position);
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallcak != null) {
                        Log.e("DTQ6677","onClick");
                        itemClickCallcak.itemClick(position);
                    }
                }
            });
            viewHolder.layout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cover is hidden only after the delete callback has run, and only when
                    // one is set.
                    if (deleteCallcak != null) {
                        deleteCallcak.itemClick(position);
                        viewHolder.layout_cover.setVisibility(View.GONE);
                    }
                }
            });
            viewHolder.layout_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard text is province, city and area followed by the street detail,
                    // all without separators.
                    cmb.setText(addressList.get(position).getProvinceName()+addressList.get(position).getCityName()+addressList.get(position).getAreaName()+addressList.get(position).getAddressInfo());
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    viewHolder.layout_cover.setVisibility(View.GONE);
                }
            });
            // Only the exact string "1" shows the default badge. Any other value hides it, which a
            // reused holder needs.
            if(addressList.get(position).getDefaultStatus().equals("1")){
                viewHolder.tv_default.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_default.setVisibility(View.GONE);
            }
            // An empty or null label is made INVISIBLE rather than GONE, so it keeps its space and
            // the row layout does not shift.
            if(TextUtils.isEmpty(addressList.get(position).getLabel())){
                viewHolder.tv_lable.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tv_lable.setText(addressList.get(position).getLabel());
                viewHolder.tv_lable.setVisibility(View.VISIBLE);
            }
            // A long press shows layout_cover, and copy and delete hide it again. Returning true
            // consumes the press, so a plain click does not also fire. A recycled holder starts
            // without it.
            viewHolder.layout_cover.setVisibility(View.GONE);
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.e("DTQ6677","onLongClick");
                    viewHolder.layout_cover.setVisibility(View.VISIBLE);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Finds each child view once per inflated row, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_address_1,tv_tel,tv_lable,tv_default,tv_address;
        private ConstraintLayout tv_edit,layout_delete,layout_copy,layout_cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address_1 = itemView.findViewById(R.id.tv_address_1);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_lable = itemView.findViewById(R.id.tv_lable);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            layout_delete = itemView.findViewById(R.id.layout_delete);
            layout_cover = itemView.findViewById(R.id.layout_cover);
            layout_copy = itemView.findViewById(R.id.layout_copy);
        }


    }

    public interface EditCallback {
        void edit(int position);
    }

    public interface ItemClickCallcak {
        void itemClick(int position);
    }

    /**
     * Called from the layout_delete control, not from a row click.
     */
    public interface DeleteCallcak {
        void itemClick(int position);
    }

}

/*
 * Builds a cascading area picker from a ProvinceInfo tree and reports the chosen path to a
 * listener. build() inflates the layout, wires three AreaAdapter columns so each column lists the
 * Child of the entry selected to its left, and hooks the cancel and confirm buttons. Changing a
 * selection refills every column to its right and resets it to its first entry, so the three
 * selections always form one path down the tree.
 */
package net.pribevel.zlm.zlm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;

/**
 * Three columns: provinces, the chosen province's cities (Child) and the chosen city's districts.
 * The first entry of each column starts selected. Confirm gives "省 市 区" and the three ids (0 for
 * a level that has no entries). A null list shows empty columns.
 */
public class ChooseAreaDialog extends Dialog {

    public ChooseAreaDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onConfirm(String address, int provinceID, int cityID, int districtID, Dialog dialog);
    }

    public static class Builder {

        private Context mContext;
        private List<ProvinceInfo> mProvinceList;
        private OnButtonClickListener mListener;

        public Builder(Context context, List<ProvinceInfo> provinceList) {
            mContext = context;
            mProvinceList = provinceList;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public ChooseAreaDialog build() {
            final ChooseAreaDialog dialog = new ChooseAreaDialog(mContext);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_choose_area);
            // Transparent window background so the window's default frame does not show behind the
            // layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final ListView lvCity = dialog.findViewById(R.id.lv_city);
            final ListView lvDistrict = dialog.findViewById(R.id.lv_district);
            ListView lvProvince = dialog.findViewById(R.id.lv_province);
            final AreaAdapter provinceAdapter = new AreaAdapter(mContext);
            final AreaAdapter cityAdapter = new AreaAdapter(mContext);
            final AreaAdapter districtAdapter = new AreaAdapter(mContext);
            // Filled left to right because each column's list comes from the entry selected in the
            // previous one; e.g. provinces [A with cities A1, A2] select A, so cities show A1, A2
            // and districts show A1's Child.
            provinceAdapter.setList(mProvinceList);
            cityAdapter.setList(childOf(provinceAdapter.getSelected()));
            districtAdapter.setList(childOf(cityAdapter.getSelected()));
            lvProvince.setAdapter(provinceAdapter);
            lvCity.setAdapter(cityAdapter);
            lvDistrict.setAdapter(districtAdapter);

            lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // setSelected highlights the tap, then setList on the two right columns resets
                    // their selection to 0, so a new province always starts with its first city
                    // and that city's first district.
                    provinceAdapter.setSelected(position);
                    cityAdapter.setList(childOf(provinceAdapter.getSelected()));
                    districtAdapter.setList(childOf(cityAdapter.getSelected()));
                    // Scroll the refilled columns back to the top so the preselected first entry
                    // is in view.
                    lvCity.setSelection(0);
                    lvDistrict.setSelection(0);
                }
            });
            lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cityAdapter.setSelected(position);
                    districtAdapter.setList(childOf(cityAdapter.getSelected()));
                    lvDistrict.setSelection(0);
                }
            });
            lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    districtAdapter.setSelected(position);
                }
            });

            dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null only when the province list is null or empty, since getSelected returns
                    // null just for an empty column.
                    ProvinceInfo province = provinceAdapter.getSelected();
                    if (province == null) {
                        Toast.makeText(mContext, "请选择地区", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProvinceInfo city = cityAdapter.getSelected();
                    ProvinceInfo district = districtAdapter.getSelected();
                    // Names are joined by single spaces, skipping missing levels: province A, city
                    // A1 and no district gives "A A1" with district id 0.
                    String address = province.getName();
                    if (city != null) {
                        address += " " + city.getName();
                    }
                    if (district != null) {
                        address += " " + district.getName();
                    }
                    // With a listener set, the dialog stays open and is handed over, so the
                    // listener decides whether to dismiss; without one, confirm just closes it.
                    if (mListener != null) {
                        mListener.onConfirm(address, province.getID(),
                                city == null ? 0 : city.getID(),
                                district == null ? 0 : district.getID(), dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        /**
         * Null-safe step down the tree: a null parent or a null Child both give a null list, which
         * AreaAdapter shows as an empty column.
         */
        private static List<ProvinceInfo> childOf(ProvinceInfo info) {
            return info == null ? null : info.getChild();
        }
    }

    /**
     * One column; the selected entry is shown in the primary colour.
     */
    private static class AreaAdapter extends BaseAdapter {

        private Context mContext;
        private List<ProvinceInfo> mList;
        private int mSelected;

        AreaAdapter(Context context) {
            mContext = context;
        }

        void setList(List<ProvinceInfo> list) {
            mList = list;
            // Reset so a refilled column selects its first entry; without it an index from a
            // longer previous list could run past the new one.
            mSelected = 0;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            mSelected = position;
            notifyDataSetChanged();
        }

        ProvinceInfo getSelected() {
            // Null for an empty or null list, which is how the cascade and the confirm check
            // detect a missing level.
            return getCount() == 0 ? null : mList.get(mSelected);
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView as the row; the cast means item_area's root view must be a
            // TextView.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_area, parent, false);
            }
            tv.setText(mList.get(position).getName());
            // The selected row gets colorPrimary and every other row textDark; recoloring on each
            // bind keeps recycled rows from keeping a stale highlight.
            tv.setTextColor(ContextCompat.getColor(mContext,
                    position == mSelected ? R.color.colorPrimary : R.color.textDark));
            return tv;
        }
    }
}

/*
 * Static UI helpers: a list-to-strings conversion, a login prompt dialog and two bottom-sheet
 * builders. Each builder inflates its layout, binds a RecyclerView to RAdapter or CenterRAdapter
 * and returns the dialog without showing it. The adapters render each string as HTML and report
 * clicks only by position, so the caller maps the index back to its own list.
 */
package net.pribevel.zlm.zlm.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;

public class Global {

    /**
     * Keeps order and size. For example, three objects give three strings, element i coming from
     * getString(list.get(i)); an empty list gives an empty ArrayList.
     */
    public static <T> List<String> convertToStringList(List<T> list, StringConverter<T> stringConverter) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(stringConverter.getString(list.get(i)));
        }
        return strings;
    }

    //提示用户登录对话框
    public static void showLoginTipsDialog(final Activity activity) {
        // Both buttons dismiss the dialog; confirm also starts LoginActivity from the passed
        // activity, and cancel does nothing more.
        new CustomDialog.Builder(activity)
                .setTitle("需要登录")
                .setContent("您尚未登录，现在是否立即登录？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        //立即登录
                        activity.startActivity(new Intent(activity,LoginActivity.class));
                    }
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }


    /**
     * The dialog is returned unshown and has no cancel control, so closing it after a pick is up
     * to the listener, which gets only the clicked index.
     */
    public static BottomSheetDialog generateBottomDialog(Context context, String title, List<String> list, RAdapter.OnItemClickListener onItemClickListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View bottomView = View.inflate(context, R.layout.dialog_choose_list, null);
        TextView tv_title = bottomView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView listView = bottomView.findViewById(R.id.rv_list);
        RAdapter rAdapter = new  RAdapter(context, list);
        rAdapter.setClickListener(onItemClickListener);
        listView.setAdapter(rAdapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(bottomView);

        return dialog;
    }

    /**
     * Same as generateBottomDialog, but with the centered layouts and a cancel view; dialog is
     * final so that view's click listener can capture it and dismiss it.
     */
    public static BottomSheetDialog generateCenterBottomDialog(Context context, String title, List<String> list, CenterRAdapter.OnItemClickListener onItemClickListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View bottomView = View.inflate(context, R.layout.dialog_choose_list_center, null);
        TextView tv_title = bottomView.findViewById(R.id.tv_title);
        TextView tv_cancel = bottomView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_title.setText(title);
        RecyclerView listView = bottomView.findViewById(R.id.rv_list);
        CenterRAdapter rAdapter = new  CenterRAdapter(context, list);
        rAdapter.setClickListener(onItemClickListener);
        listView.setAdapter(rAdapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(bottomView);

        return dialog;
    }


    public static class RAdapter extends RecyclerView.Adapter<RAdapter.ViewHolder> {

        private List<String> mStringList;
        private Context mContext;

        public RAdapter(Context context, List<String> list) {
            mContext = context;
            mStringList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout_* attributes on the item root, so the
            // layout manager applies its default item size instead.
            View view = View.inflate(mContext, R.layout.item_choose_list, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The listener reads getAdapterPosition at click time rather than capturing position,
            // so it stays right after items move; during a pending layout change it can pass -1
            // (NO_POSITION) to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until setClickListener has been called.
                    if (null != mClickListener) {
                        mClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });

            // Each string is parsed as HTML, so "<b>3</b> months" shows a bold 3, and literal '<'
            // or '&' in plain text must be escaped.
            holder.title.setText(Html.fromHtml(mStringList.get(position)));
        }

        private OnItemClickListener mClickListener;

        public void setClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }

        @Override
        public int getItemCount() {
            // The list is the caller's own reference, not a copy; changing it needs a matching
            // notify call on the adapter.
            return mStringList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }

        /**
         * Receives only a position; the caller indexes the list it passed in.
         */
        public interface OnItemClickListener {
            public void onItemClick(int position);
        }
    }

    /**
     * Identical to RAdapter except that it inflates item_choose_list_center for each row.
     */
    public static class CenterRAdapter extends RecyclerView.Adapter<CenterRAdapter.ViewHolder> {

        private List<String> mStringList;
        private Context mContext;

        public CenterRAdapter(Context context, List<String> list) {
            mContext = context;
            mStringList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_choose_list_center, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClickListener) {
                        mClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });

            holder.title.setText(Html.fromHtml(mStringList.get(position)));
        }

        private OnItemClickListener mClickListener;

        public void setClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return mStringList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }

        public interface OnItemClickListener {
            public void onItemClick(int position);
        }
    }



    /**
     * Supplies the display text for one element in convertToStringList.
     */
    public interface StringConverter<T> {
        public String getString(T t);
    }
}

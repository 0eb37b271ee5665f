/*
 * Shows product models as rows of a RecyclerView: each row gets the product image, model name, a
 * storage label and a recycle price, plus a button. A click on that button is passed to an
 * optional PhoneClick listener with the row position and model. onCreateViewHolder inflates each
 * row and ButterKnife fills its fields, then onBindViewHolder fills them from the list entry at
 * that position.
 */
package net.pribevel.zlm.zlm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dawei.okmaster.utils.DisplayUtil;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.tools.DeviceTool;
import net.pribevel.zlm.zlm.tools.NumberTools;

public class HomeProductListAdapter extends RecyclerView.Adapter<HomeProductListAdapter.ProductViewHolder> {
    /**
     * Held as given, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<ProductModel> data;
    private Context context;

    public HomeProductListAdapter(List<ProductModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    private PhoneClick phoneClick;

    public void setPhoneClick(PhoneClick phoneClick) {
        this.phoneClick = phoneClick;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_product, null);
        ProductViewHolder viewHolder = new ProductViewHolder(itemView);
        // Binding fills the holder's annotated view fields, and it must happen before
        // onBindViewHolder touches them.
        ButterKnife.bind(viewHolder, itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final ProductModel mProductModel = data.get(position);
        // Each row is set to half the screen width; a 1080-pixel screen gives 540, and integer
        // division means 1081 also gives 540.
        holder.phoneRl.getLayoutParams().width = DisplayUtil.getScreenWidth(context) / 2;
        Glide.with(context).load(mProductModel.getImgUrl()).into(holder.phoneImg);
        holder.phoneName.setText(mProductModel.getModel());
        // The storage text comes from DeviceTool and is not taken from the product.
        holder.phoneSize.setText("智能手机 " + DeviceTool.getDeviceStorage());
        holder.phonePrice.setText(Html.fromHtml("回收价格：  <font color=\"#fdad21\">¥" + NumberTools.doubleToIntText(mProductModel.getDJMoney())));
        // The listener is set on every bind, so a recycled holder reports the row it currently
        // shows. phoneClick is read at click time, so a listener set later still takes effect, and
        // a null one makes clicks do nothing.
        holder.phoneHuishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneClick != null) {
                    phoneClick.onPhoneClick(position, mProductModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_img)
        ImageView phoneImg;
        @BindView(R.id.phone_name)
        TextView phoneName;
        @BindView(R.id.phone_size)
        TextView phoneSize;
        @BindView(R.id.phone_price)
        TextView phonePrice;
        @BindView(R.id.phone_huishou)
        TextView phoneHuishou;
        @BindView(R.id.phone_rl)
        LinearLayout phoneRl;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击回调
     */
    public interface PhoneClick {
        void onPhoneClick(int position, ProductModel data);
    }
}

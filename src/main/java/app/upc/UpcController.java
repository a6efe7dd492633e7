/*
 * Each row's name, points and liked state are read from the four lists at the row's position. The
 * like toggle gets a LikeListener built with this adapter and the position. The redeem button gets
 * the shared onClick, which turns the button's tag back into a code and passes it to
 * RedeemDialogRunnable. updateStatus and redeem each build a JSON body with the stored mobile
 * number and post it through a new ServerRequest, and its handler receives the reply. Only
 * updateStatus changes the lists, by writing the new status into the matching row.
 */
package app.upc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.request.ServerRequest;
import app.util.AppUtils;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.MainActivity;

import com.like.LikeButton;

import java.util.List;

import org.json.JSONObject;

/**
 * Drives the loyalty code list: one row per code with a like toggle and a redeem button; likes and
 * redemptions are sent to the loyalty service.
 */
public class UpcController extends BaseAdapter implements View.OnClickListener {
    final Activity activity;
    /**
     * Parallel lists, one entry per row; statuses hold "1" for a liked code.
     */
    final List<String> codes;
    final List<String> names;
    final List<String> points;
    final List<String> statuses;

    public UpcController(Activity activity, List<String> codes, List<String> names,
                         List<String> points, List<String> statuses) {
        this.activity = activity;
        this.codes = codes;
        this.names = names;
        this.points = points;
        this.statuses = statuses;
    }

    @Override
    public int getCount() {
        // The row count comes from codes alone, so names, points and statuses must be at least as
        // long or getView throws IndexOutOfBoundsException.
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call inflates a new row and attaches new listeners to
        // it.
        View row = activity.getLayoutInflater().inflate(R.layout.list_item_gift, parent, false);
        ((TextView) row.findViewById(R.id.tvGiftName)).setText(names.get(position));
        ((TextView) row.findViewById(R.id.tvGiftPoints)).setText(points.get(position) + " Pt");
        LikeButton likeButton = (LikeButton) row.findViewById(R.id.likeGift);
        // A null or any other status shows as not liked; only the exact text "1" shows the row as
        // liked.
        likeButton.setLiked("1".equals(statuses.get(position)));
        likeButton.setOnLikeListener(new LikeListener(this, position));
        View redeemView = row.findViewById(R.id.tvRedeem);
        // The row index rides on the view's tag, so one listener, this adapter, can serve every
        // redeem button.
        redeemView.setTag(position);
        redeemView.setOnClickListener(this);
        return row;
    }

    /**
     * Redeem button: asks for confirmation before redeeming the row's code.
     */
    @Override
    public void onClick(View v) {
        // The tag is unboxed back to the index stored in getView, and the code at that index is
        // what the confirmation is about.
        activity.runOnUiThread(new RedeemDialogRunnable(this, codes.get((Integer) v.getTag())));
    }

    /**
     * Sends a code's new status, "1" liked or "3" unliked.
     */
    void updateStatus(String code, String status) {
        // indexOf matches the first equal code only, so with duplicate codes just the first row
        // changes; an unknown code changes no row but is still posted.
        int index = codes.indexOf(code);
        if (index >= 0) {
            // The list is updated before the request goes out, so a row drawn again shows the new
            // state without waiting for the reply.
            statuses.set(index, status);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("mobile_no", AppUtils.getPreference(activity, "mobile_no"));
            object.put("code", code);
            object.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerRequest serverRequests = new ServerRequest();
        serverRequests.setResultCallback(new SimpleResponseHandler(this));
        serverRequests.fetch(activity, MainActivity.post(AppUtils.baseUrl + "transaction/updatestatus", object));
    }

    /**
     * Redeems the code given as message; the reply's message is shown whatever its status.
     */
    void redeem(String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile_no", AppUtils.getPreference(activity, "mobile_no"));
            object.put("code", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerRequest serverRequests = new ServerRequest();
        serverRequests.setResultCallback(new DetailResponseHandler(this));
        // Unlike updateStatus, this changes no list entry; the row stays as it is after a
        // redemption.
        serverRequests.fetch(activity, MainActivity.post(AppUtils.baseUrl + "transaction/redeem", object));
    }
}

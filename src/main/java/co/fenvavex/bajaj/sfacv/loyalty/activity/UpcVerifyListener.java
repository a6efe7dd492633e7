/*
 * Processes the verify_upc reply for UpcScanoption. On a true status it goes through the upc
 * array. Entries whose status_used is 1 become ProductInfo rows marked Valid, with upc as the
 * label, points as the title and message as the icon text. Each such row is added to the shared
 * list and pushed into the cart, and every other entry shows its message in an alert. Afterwards
 * the list view is rebound and the save control is shown or hidden by list size.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;
import android.view.View;

import app.callback.ResultCallback;
import app.model2.ProductInfo;
import app.upc.ScanItemAdapter;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpcVerifyListener implements ResultCallback {
    final UpcScanoption scanner;

    UpcVerifyListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            JSONObject job = new JSONObject(response);
            if (response != null) {

                // getBoolean throws when status is missing or cannot be read as a boolean. Such a
                // reply ends in the catch below with no toast.
                boolean statusFlag = job.getBoolean("status");
                if (statusFlag) {

                    // A missing upc array also throws into the catch. An empty array skips the
                    // list refresh entirely.
                    JSONArray jsonArray = job.getJSONArray("upc");
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductInfo infos = new ProductInfo();
                            JSONObject object = jsonArray.getJSONObject(i);
                            String upc = object.optString("upc");
                            String point = object.optString("points");
                            String status = object.optString("status_used");
                            String msg = object.optString("message");

                            // Only "1" is accepted. Any other status_used, including a missing one
                            // read as an empty string, shows the server's message instead.
                            if (status.equalsIgnoreCase("1")) {

                                infos.setLabel(upc);
                                infos.setTitle(point);
                                infos.setDescription("Valid");
                                infos.setIcon(msg);
                                UpcScanoption.upcList.add(infos);
                                // This runs once for each valid entry and scans the whole list
                                // each time. For example, a reply with two valid codes shows the
                                // cart toast twice.
                                scanner.addValidUpcsToCart();
                            } else {

                                scanner.showAlert(msg);

                            }

                        }

                        // This check sits after the loop, so the adapter is rebuilt once per
                        // reply.
                        if (UpcScanoption.upcList.size() > 0) {

                            UpcScanoption.saveText.setVisibility(View.VISIBLE);

                            ScanItemAdapter adapter = new ScanItemAdapter(
                                    scanner.getApplicationContext(),
                                    UpcScanoption.upcList, scanner);
                            scanner.stickerList.setAdapter(adapter);

                        } else {
                            UpcScanoption.saveText.setVisibility(View.GONE);
                        }

                    }

                } else {
                    AppUtils.showToast(scanner, "Something went wrong");
                }
            } else {
                AppUtils.showToast(scanner, "Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

/*
 * Retrofit callback that fills the dashboard's achieved and target labels from a JSON reply;
 * failures are only logged and leave the labels unchanged.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.TextView;

import com.google.gson.JsonObject;

import co.fenvavex.bajaj.sfacv.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeshboardTargetCallback implements Callback<JsonObject> {
   final Desh_board_view deshboardView;

   DeshboardTargetCallback(Desh_board_view desh_board_view) {
       deshboardView = desh_board_view;
   }

   @Override
   public void success(JsonObject jsonObject, Response response) {
       Log.e("update Lat", "Succc -- " + jsonObject.toString());
       // A missing status or amount field throws here and is caught and logged below.
       try {
           // Only status 1 updates the labels; e.g. status 1 with ordered_amount 500 and target
           // 1000 shows "Achieved : 500" and "Target : 1000".
           if(jsonObject.get("status").getAsInt()==1){

               ((TextView)deshboardView.findViewById(R.id.tvAchieveTarget)).setText("Achieved : " + jsonObject.get("ordered_amount").getAsString());
               ((TextView)deshboardView.findViewById(R.id.tvTotalTarget)).setText("Target : " + jsonObject.get("target").getAsString());


           }
       } catch (RuntimeException e) {
           e.printStackTrace();
       }
   }

   @Override
   public void failure(RetrofitError error) {
       // A network or conversion failure just prints the stack trace, with no message to the user.
       error.printStackTrace();
   }
}

/*
 * Builds a debug settings page with three items: a switch and an editable text value, both kept as
 * strings in the shared key-value store, and a button that loads the drama history, turns it into
 * a JSON array and posts it through the drama API while a loading dialog shows. The switch and
 * edit items read their starting state through isSwitchOn and loadEditValue and write back through
 * the private save methods, so other code can read the same settings through the public getters.
 * The button's work runs in nested callbacks: the history load, then the upload, then dismissal of
 * the dialog and a toast on success or error.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.KeyValueStore;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.drama.constant.DramaRouter;
import com.syvetor.drama.model.DramaApi;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataCallback;
import unnamed.DramaInfo;

public class DebugMenu {
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String settingsTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Held statically so a later click can reuse a dialog that is still showing, and so the upload
     * callbacks, which run after onClick returns, can reach it to dismiss it.
     */
    private static LoadingV2Dialog loadingDialog;
    /**
     * Items are appended in the order switch, edit, button, which is the order the debug model
     * receives them.
     */
    public static DebugModel buildDebugModel() {
        final DebugModelItem debugSwitch = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Reads the stored flag each time the item asks for its default, so the
                        // switch reflects the last saved value.
                        return isSwitchOn();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        // Stored as the text true or false, which isSwitchOn parses back.
                        saveSwitchValue(Boolean.toString(isOn));
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        final DebugModelItem debugEdit = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        String savedValue = loadEditValue();
                        // TextUtils.isEmpty treats both null and a zero-length saved value as
                        // unset, and the router's feedback path is shown instead; that fallback is
                        // only displayed, not saved, until the user changes the value.
                        return TextUtils.isEmpty(savedValue) ? DramaRouter.INSTANCE.getFeedbackPath() : savedValue;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        saveEditValue(value);
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Returns true for any value, since the value is saved without checks.
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        final DebugModelItem debugEdit2 = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Exceptions thrown while the dialog is built or shown, or while the load
                        // is started, end here, so a failure leaves only the first toast.
                        try {
                            ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A new dialog is built only when none exists or the previous one is
                            // no longer showing; a dialog still on screen is reused rather than
                            // stacked.
                            if (loadingDialog == null || !loadingDialog.isShowing()) {
                                loadingDialog = new LoadingV2Dialog(context);
                                loadingDialog.setCancelable(true);
                            }
                            loadingDialog.show();
                            // The upload starts only inside this callback, after the history list
                            // has been delivered.
                            ComponentProvider.INSTANCE.getDramaProvider().getHistory().loadDramas(context, new DataCallback<List<DramaInfo>, Unit>() {
                                @Override
                                public Unit invoke(List<DramaInfo> dramaInfos) {
                                    JSONArray jsonArray = new JSONArray();
                                    // number of dramas per type, logged below
                                    Map<String, Integer> typeCount = new HashMap<>();
                                    // Each drama becomes one JSON object with four fields, one of
                                    // them a fixed string rather than a drama property; if a put
                                    // throws, the later fields are skipped but the object is still
                                    // appended.
                                    for (DramaInfo dramaInfo : dramaInfos) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.dramaId);
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.title);
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.dramaType);
                                        } catch (JSONException ignored) {
                                        }
                                        // Counts dramas per type; for types A, B, A the map ends
                                        // as {A=2, B=1}. A HashMap also accepts a null type as a
                                        // key of its own.
                                        Integer count = typeCount.containsKey(dramaInfo.dramaType)
                                                ? typeCount.get(dramaInfo.dramaType)
                                                : 0;
                                        // The null check keeps the unboxing from throwing if the
                                        // map lookup yields null.
                                        count = (count != null ? count : 0) + 1;
                                        typeCount.put(dramaInfo.dramaType, count);

                                        jsonArray.put(jsonObject);
                                    }

                                    // Logs only the per-type totals, not the posted array itself.
                                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCount.toString());

                                    // The whole list goes out in a single request; an empty
                                    // history still posts an empty array.
                                    DramaApi.Companion.getLazyInstance().postJsonArray(jsonArray, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // Both outcomes dismiss the dialog before the toast,
                                            // so it does not stay up after either reply.
                                            loadingDialog.dismiss();
                                            ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            loadingDialog.dismiss();
                                            ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                                    return null;
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                });

        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugSwitch)
                .appendItem(debugEdit)
                .appendItem(debugEdit2);
    }

    public static boolean isSwitchOn() {
        // Boolean.parseBoolean yields true only for the text true in any letter case; any other
        // stored text, or null, reads as off.
        return Boolean.parseBoolean(KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static void saveSwitchValue(String value) {
        KeyValueStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String loadEditValue() {
        // Returns the stored text, or a zero-length string when nothing is saved, which the edit
        // item replaces with the feedback path.
        return KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveEditValue(String value) {
        KeyValueStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

}

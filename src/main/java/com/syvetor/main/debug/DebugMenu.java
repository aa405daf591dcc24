/*
 * Builds the developer debug menu as a DebugModel of ten items, each created from a callback
 * object that supplies its titles, its current value and a change handler. Edit handlers either
 * write a value to the KeyValueStore singleton or pass it to applyServer, which stores it, pushes
 * it into the network component and resets NetRequestHelper. Handlers that change the server then
 * flush PreferenceStore, show a toast and relaunch the process two seconds later, so the app
 * starts fresh with the new setting. createDebugModel needs a live Activity, because those
 * handlers capture it for the flush, the toast and the relaunch.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppInfoUtils;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.KeyValueStore;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ChannelReader;
import unnamed.CodeUtils;
import unnamed.MainThreadDispatcher;

/**
 * Holds only static factories and helpers; all state lives in KeyValueStore, ServerSwitcher,
 * AppSettings and the network component, not in this class.
 */
public class DebugMenu {
    /**
     * Builds a choice item over four fixed server entries. Picking an entry hands its URL to
     * ServerSwitcher, not to applyServer, and then relaunches the process.
     */
    public static DebugModelItem createEnvItem(Activity activity){
        return new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // A label is appended only when the active URL matches one of the four known
                // entries. For any other URL the result is just a newline followed by the URL, so
                // a custom address shows as an empty first line and then the address.
                StringBuilder builder = new StringBuilder();
                // The same getServerUrl(true) call is used in onChangeValue, so the label shown
                // here and the no-op check there compare against the same value.
                String serverUrl = NetRequestHelper.getServerUrl(true);
                if(AppConstants.DEFAULT_SERVER.equals(serverUrl)){
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(serverUrl)){
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(serverUrl)){
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(serverUrl)){
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return builder.append("\n").append(serverUrl).toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // List order is display order. The first entry's data is
                // AppConstants.DEFAULT_SERVER, which matches the first branch of defaultChange.
                List<ExpandItem<String>> items = new ArrayList<>();
                items.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConstants.DEFAULT_SERVER;
                    }
                });
                items.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                items.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                items.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return items;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                // The URL travels as the item's data, so changing an entry's data changes both
                // what is selected here and what defaultChange will recognise.
                String serverUrl = item.data();
                // Picking the entry that is already active returns here, so nothing is written and
                // the process is not relaunched.
                if(NetRequestHelper.getServerUrl(true).equals(serverUrl)){
                    return;
                }
                ServerSwitcher.getInstance().setServer(serverUrl);
                // The flush runs before the relaunch is scheduled, so the new server choice is
                // handed to storage while the process is still alive.
                PreferenceStore.flush(activity);
                ToastUtil.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The 2000 ms delay leaves the toast on screen before the relaunch. onKillProcess
                // lets the analytics SDK save its data before ProcessPhoenix restarts the app.
                MainThreadDispatcher.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
    }
    /**
     * Creates every item and returns them in one model. Values read here, such as currentServer
     * and getSavedServer, are captured once when the menu is built.
     */
    public static DebugModel createDebugModel(Activity activity){
        DebugModelItem envItem = createEnvItem(activity);
        // A free-text setting stored in KeyValueStore. defaultValue passes null as the fallback,
        // so an unset key can reach the dialog as null.
        DebugModelItem settingEdit = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String content) {
                // Empty input skips validation and is stored as is. For example, "" and "12" are
                // saved, while "1a" is rejected with a toast and the handler returns false.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // The parsed number is thrown away; the parse only checks the text. Text
                        // outside the int range, such as "99999999999", also throws
                        // NumberFormatException and is rejected.
                        Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                // The raw text is saved, not the parsed int, so " 12" can never get here: parseInt
                // rejects surrounding spaces.
                KeyValueStore.getInstance().putString( StringDecoder.decode(new byte[]{}, new byte[]{}),content);
                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // A three-way choice whose items carry the integers 0, 1 and 2. onChangeValue maps those
        // numbers to server strings.
        DebugModelItem changeModel = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The "" fallback means an unset key takes the first return. The null check still
                // covers a null stored under the key.
                String languageName = KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if(languageName == null || !languageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }else {
                    // This inner check runs only after the outer contains test has passed, so the
                    // last label is shown only when the name has the outer substring but not the
                    // inner one.
                    if (languageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                        return  StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else {
                        return  StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> items = new ArrayList<>();
                items.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return  StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                items.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return  StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                items.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return  StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return items;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> item) {
                // item.data() is unboxed for the switch. Case 0 passes "", which applyServer
                // stores and sends as an empty server. Cases 1 and 2 put the app prefix in front
                // of a fixed suffix.
                switch(item.data()){
                    case 0:
                        applyServer("");
                        break;
                    case 1:
                        applyServer(AppInfoUtils.getAppPrefix(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        applyServer(AppInfoUtils.getAppPrefix(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // There is no default case. Any other number skips applyServer but still
                        // flushes and relaunches below.
                        break;
                }
                PreferenceStore.flush(activity);
                ToastUtil.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadDispatcher.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Seeded with the saved value from getSavedServer. The handler uses the same
        // empty-or-integer check as settingEdit and saves through saveServer, which only writes
        // the key: there is no network update or relaunch.
        DebugModelItem jumpModelEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedServer(),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String content) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                saveServer(content);
                return true;
            }
        });
        // Read once when the menu is built, so the three items below show the address from build
        // time, even after a later change.
        String currentServer = NetRequestHelper.getServerAddress(AppHelper.getContext());
        // Shows the current address in encoded form, and decodes whatever is typed with
        // CodeUtils.decode. Input that decodes to an empty string is rejected with a toast before
        // anything is written.
        DebugModelItem jumpModelIdEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeUtils.encode(currentServer),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String content) {
                String serverUrl = CodeUtils.decode(content);
                if(TextUtils.isEmpty(serverUrl)){
                    ToastUtil.show(context,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                applyServer(serverUrl);
                PreferenceStore.flush(activity);
                ToastUtil.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadDispatcher.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                // The handler returns false both on rejection and after applying and scheduling
                // the relaunch, so success is not reported back as an accepted edit.
                return false;
            }
        });
        DebugModelItem jumpModelExtraEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(currentServer,  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String content) {
                // One fixed input is turned into "", which applyServer treats as an empty server.
                // Any other text, including empty text, is passed through unchanged.
                applyServer(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)?"" : content);
                PreferenceStore.flush(activity);
                ToastUtil.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadDispatcher.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem jumpModelDateEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(currentServer,  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String content) {
                // Three cases: the fixed input becomes "", empty input becomes the current time in
                // milliseconds as a digit string, and anything else is applied as typed.
                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)){
                    content = "";
                }else if(TextUtils.isEmpty(content)) {
                    // The current time is taken when the user confirms, so two confirmations of an
                    // empty box apply two different values.
                    content = String.valueOf(System.currentTimeMillis());
                }
                applyServer(content);
                PreferenceStore.flush(activity);
                ToastUtil.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadDispatcher.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });
        // Edits a channel value, seeded from ChannelReader. Empty input returns false and writes
        // nothing. A fixed input is stored as "", and any other text is stored as typed.
        DebugModelItem channelItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return ChannelReader.getChannel(AppHelper.getContext());
            }

            @Override
            public boolean onChangeValue(Context context, String content) {
                if (!TextUtils.isEmpty(content)) {
                    content = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content) ? "" : content;
                    KeyValueStore.getInstance().putString( StringDecoder.decode(new byte[]{}, new byte[]{}),content);
                    ToastUtil.show(context,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Shows AppSettings' stored int as text and writes back only text that parses as an int.
        // Empty input returns false without writing.
        DebugModelItem intModelEdit = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return "" + AppSettings.getInstance().getStoredInt();
            }

            @Override
            public boolean onChangeValue(Context context, String content) {
                if (!TextUtils.isEmpty(content)) {
                    int value;
                    try {
                        value = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        // These toasts use the application context from AppHelper rather than the
                        // context passed in, unlike the items above.
                        ToastUtil.show(AppHelper.getContext(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setStoredInt(value);
                    ToastUtil.show(AppHelper.getContext(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Stores whatever is typed, including an empty string, with no check, and always returns
        // true.
        DebugModelItem mockReturnEdit = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public boolean onChangeValue(Context context, String content) {
                KeyValueStore.getInstance().putString( StringDecoder.decode(new byte[]{}, new byte[]{}),content);
                ToastUtil.show(AppHelper.getContext(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The appendItem chain sets the order of the menu; reordering these calls reorders what
        // the user sees.
        return DebugModel.newDebugModel(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(envItem)
                .appendItem(settingEdit)
                .appendItem(changeModel)
                .appendItem(jumpModelEdit)
                .appendItem(jumpModelIdEdit)
                .appendItem(jumpModelExtraEdit)
                .appendItem(jumpModelDateEdit)
                .appendItem(channelItem)
                .appendItem(intModelEdit)
                .appendItem(mockReturnEdit);
    }

    /**
     * Returns "" when the key is unset. It is read only when the menu is built, to seed
     * jumpModelEdit.
     */
    public static String getSavedServer(){
        return KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Writes the key and nothing else. Changes saved this way reach the network layer only when
     * something else reads the key.
     */
    private static void saveServer(String debugId){
        KeyValueStore.getInstance().putString( StringDecoder.decode(new byte[]{}, new byte[]{}),debugId);
    }

    /**
     * Shared by the choice and edit handlers that change the server. It stores the raw value,
     * normalises it for the network component, resets NetRequestHelper and then re-applies a
     * stored debug value if there is one.
     */
    private static void applyServer(String serverStr){
        // The raw input is stored before normalising. A fixed input value is therefore kept as
        // typed, while the network component receives "".
        KeyValueStore.getInstance().putString( StringDecoder.decode(new byte[]{}, new byte[]{}),serverStr);
        if(TextUtils.isEmpty(serverStr) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(serverStr)){
            serverStr = "";
        }
        // Both empty input and the fixed input reach updateServer as "", so the network component
        // sees one empty value for both.
        ComponentProvider.Registry.getInstance().getNetComponent().updateServer(serverStr);
        // The reset runs after updateServer, and the debug value is re-applied after the reset;
        // the order of these steps is kept.
        NetRequestHelper.reset();
        // applyDebugValue runs only when the key holds non-empty text. parseInt expects that text
        // to be an integer and throws NumberFormatException otherwise.
        String cacheSize = KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if(!TextUtils.isEmpty(cacheSize)){
            ComponentProvider.Registry.getInstance().getDebugComponent().applyDebugValue(Integer.parseInt(cacheSize), null, null);
        }
    }
}

/*
 * Handles work intents whose action is com.umeng.message.action.notify and dispatches them by
 * their um_command extra. No command is handled while y8.b() is true. Commands read or change the
 * shared x9.l instance, whose b and c flags are logged as auth and connect. Enable, disable and
 * third-token tasks run at once when both flags are true and are otherwise cached under a key.
 * msg_rx decrypts a pushed body, stores it, skips duplicates, records arrival, then either
 * forwards it to a handler service or, for ad display type, applies an id_res config.
 */
package com.umeng.message.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.common.UPLog;
import com.umeng.message.entity.UMessage;
import com.umeng.message.proguard.aw;
import com.umeng.message.proguard.b8;
import com.umeng.message.proguard.bb;
import com.umeng.message.proguard.bq;
import com.umeng.message.proguard.o0;
import com.umeng.message.proguard.x3;
import com.umeng.message.proguard.x4;
import com.umeng.message.proguard.x5;
import com.umeng.message.proguard.x7;
import com.umeng.message.proguard.x9;
import com.umeng.message.proguard.y1;
import com.umeng.message.proguard.y3;
import com.umeng.message.proguard.y8;
import com.umeng.message.proguard.z5;
import com.umeng.message.proguard.z6;
import com.umeng.ut.device.UTDevice;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.android.agoo.common.MsgDO;
import org.android.agoo.control.AgooFactory;
import org.android.agoo.message.MessageService;
import org.json.JSONObject;

public final class UmengMessageReceiverService extends bq {

    private static final String TAG = "MsgConnSvc";

    /**
     * Each branch returns after its own work, so only one command is handled per intent. Unknown
     * or null commands match no branch and do nothing.
     */
    private void handleCommand(String command, Intent intent) {
        // Checked before every command, so while this is true even register and reconnect are
        // ignored.
        if (y8.b()) {
            UPLog.e(TAG, "silent mode!");
            return;
        } else if ("register".equals(command)) {
            x9.l.a(true);
            return;
        } else if ("dismiss".equals(command)) {
            Object[] logArgs = new Object[2];
            logArgs[0] = "dismiss msgId:";
            String msgId = intent.getStringExtra("msg_id");
            logArgs[1] = msgId;
            UPLog.i(TAG, logArgs);

            // An empty or missing msg_id is logged but never updates or reports status.
            if (!TextUtils.isEmpty(msgId)) {
                MsgDO msgDO = new MsgDO();
                // Dismissal writes status "9", while the click branch writes "8". The status goes
                // both to the local store and to x9.l.a as JSON.
                msgDO.evokeAppStatus = 1;
                msgDO.msgIds = msgId;
                msgDO.messageSource = "accs";
                msgDO.msgStatus = "9";
                //更新消息状态
                AgooFactory.updateMsgStatus(msgId, msgDO.msgStatus);

                //上报消息回调
                x9.l.a(MsgDO.toJson(msgDO));
                return;
            }
            return;
        } else if ("click".equals(command)) {
            Object[] clickLogArgs = new Object[4];
            clickLogArgs[0] = "click msgId:";
            String clickMsgId = intent.getStringExtra("msg_id");
            clickLogArgs[1] = clickMsgId;
            clickLogArgs[2] = "source";
            String source = intent.getStringExtra("source");
            clickLogArgs[3] = source;
            UPLog.i(TAG, clickLogArgs);

            if (!TextUtils.isEmpty(clickMsgId)) {
                MsgDO clickMsgDO = new MsgDO();
                clickMsgDO.evokeAppStatus = 1;
                clickMsgDO.msgIds = clickMsgId;
                // Unlike dismiss, which hard-codes "accs", the message source comes from the
                // intent's source extra.
                clickMsgDO.messageSource = source;
                clickMsgDO.msgStatus = "8";
                //更新消息状态
                AgooFactory.updateMsgStatus(clickMsgDO.msgIds, clickMsgDO.msgStatus);
                x9.l.a(MsgDO.toJson(clickMsgDO));
                return;
            }
            return;
        } else if (!"enable".equals(command)) {
            if (!"disable".equals(command)) {
                if ("msg_tx".equals(command)) {
                    MsgDO txMsgDO = MsgDO.fromIntent(intent);
                    // Only reported when fromIntent produced non-empty msgIds.
                    if (!TextUtils.isEmpty(txMsgDO.msgIds)) {
                        x9.l.a(MsgDO.toJson(txMsgDO));
                        return;
                    }
                    return;
                } else if ("msg_rx".equals(command)) {
                    onMessageReceived(aw.a(), intent);
                    return;
                } else if ("reconnect".equals(command)) {
                    x9 connMgr = x9.l;
                    boolean connected = connMgr.c;
                    // notify the handler service when the known connection state changed
                    if (intent.getBooleanExtra("cur_conn_status", connected) != connected) {
                        Intent stateIntent = new Intent("com.umeng.message.action.handle");
                        stateIntent.putExtra("um_command", "connect_state");
                        stateIntent.putExtra("connect_state", connected);
                        bb.a(stateIntent, UmengMessageHandlerService.class);
                    }
                    if (connMgr.b()) {
                        Future pending = connMgr.k;
                        // The pending future is cancelled without interrupting, and only if it is
                        // still running, before a new one replaces it.
                        if (pending != null && !pending.isDone() && !pending.isCancelled()) {
                            pending.cancel(false);
                        }
                        // Schedules x3 to run 10 seconds later. Repeated reconnects within that
                        // window keep pushing the run back.
                        connMgr.k = o0.a(new x3(connMgr), 10L, TimeUnit.SECONDS);
                    }
                    return;
                } else if ("third_token".equals(command)) {
                    String thirdToken = intent.getStringExtra("third_token");
                    if (TextUtils.isEmpty(thirdToken)) {
                        UPLog.i(TAG, "third token report skipped, data empty!");
                        return;
                    }
                    x9 connMgr = x9.l;
                    // Throws NullPointerException at once if x9.l is null, which the surrounding
                    // catch then logs.
                    connMgr.getClass();
                    try {
                        x7 reportTask = new x7(connMgr, thirdToken);
                        if (connMgr.b && connMgr.c) {
                            reportTask.run();
                        } else {
                            UPLog.i("ConnMgr", "report token task cached, auth:", Boolean.valueOf(connMgr.b), "connect:", Boolean.valueOf(connMgr.c));
                            StringBuilder sb = new StringBuilder();
                            sb.append("report_");
                            // The cache key depends only on the token's hash, so the same token
                            // always yields the same key. A negative hash yields a key such as
                            // report_-12345.
                            sb.append(thirdToken.hashCode());
                            connMgr.a(reportTask, sb.toString());
                            // After caching, connMgr.b() is called only when the b flag is already
                            // true. With b false, the task simply waits in the cache.
                            if (connMgr.b) {
                                connMgr.b();
                            }
                        }
                    } catch (Throwable t) {
                        UPLog.e("ConnMgr", t);
                    }
                    return;
                } else {
                    return;
                }
            } else {
                x9 connMgr = x9.l;
                connMgr.getClass();
                try {
                    // Disabling requires the g flag. Without it, the failure is reported through
                    // connMgr.a with code -1 instead of running a task.
                    if (!connMgr.g) {
                        UPLog.e("ConnMgr", "disable failed:", "please first call PushAgent#register().");
                        connMgr.a(false, -1, "please first call PushAgent#register().");
                    } else {
                        x5 disableTask = new x5(connMgr);
                        if (connMgr.b && connMgr.c) {
                            disableTask.run();
                        } else {
                            UPLog.i("ConnMgr", "disable task cached auth:", Boolean.valueOf(connMgr.b), "connect:", Boolean.valueOf(connMgr.c));
                            connMgr.a(disableTask, "disable");
                            if (connMgr.b) {
                                connMgr.b();
                            }
                        }
                    }
                } catch (Throwable t) {
                    UPLog.e("ConnMgr", t);
                }
            }
        } else {
            x9 connMgr = x9.l;
            connMgr.getClass();
            try {
                if (!connMgr.g) {
                    UPLog.e("ConnMgr", "enable failed:", "please first call PushAgent#register().");
                    // Enable failure is reported through connMgr.b, while the disable path uses
                    // connMgr.a, with the same code -1 and message.
                    connMgr.b(false, -1, "please first call PushAgent#register().");
                } else {
                    x4 enableTask = new x4(connMgr);
                    if (connMgr.b && connMgr.c) {
                        enableTask.run();
                    } else {
                        UPLog.i("ConnMgr", "enable task cached auth:", Boolean.valueOf(connMgr.b), "connect:", Boolean.valueOf(connMgr.c));
                        connMgr.a(enableTask, "enable");
                        if (connMgr.b) {
                            connMgr.b();
                        }
                    }
                }
            } catch (Throwable t) {
                UPLog.e("ConnMgr", t);
            }
        }
    }

    /**
     * 消息接收
     */
    private void onMessageReceived(Context context, Intent intent) {
        try {
            UPLog.i(TAG, "onMessage");

            String body = intent.getStringExtra("body");//消息结构体
            String msgId = intent.getStringExtra("msg_id");
            String taskId = intent.getStringExtra("task_id");

            if (body == null) {
                return;
            }

            String encrypted = intent.getStringExtra("encrypted");
            // Only bodies marked "4" are processed. Any other value, or none, goes to the "no
            // encrypt" log and the message is skipped.
            if (TextUtils.equals("4", encrypted)) {
                z6 settings = z5.a;

                String decryptBody = y1.a(settings.getMessageAppkey(), settings.getMessageSecret(), y3.c(context), body, true);
                UPLog.i(TAG, "body:", decryptBody);
                MsgDO msgDO = new MsgDO();
                msgDO.msgIds = msgId;
                msgDO.extData = intent.getStringExtra("extData");
                msgDO.messageSource = intent.getStringExtra("message_source");
                msgDO.msgStatus = "4";
                int reportLevel = -1;
                msgDO.reportStr = intent.getStringExtra("report");
                msgDO.fromPkg = intent.getStringExtra("source");
                msgDO.notifyEnable = y3.b(context);
                // A report value of -1 or higher sends the arrival status. For example, "0" is
                // sent, "-2" is not, and "abc" throws inside this try, is logged, and sends
                // nothing.
                if (!TextUtils.isEmpty(msgDO.reportStr)) {
                    try {
                        reportLevel = Integer.parseInt(msgDO.reportStr);
                        if (reportLevel >= -1) {
                            x9.l.a(MsgDO.toJson(msgDO));
                        }
                    } catch (Throwable t) {
                        UPLog.e(TAG, t);
                    }
                }

                String oriData = intent.getStringExtra("oriData");
                MessageService messageService = MessageService.getInstance();
                // The original data is stored under the message id with type "0" for every
                // encrypted message, before the duplicate check runs.
                messageService.addMessage(msgId, oriData, "0");

                String type = intent.getStringExtra("type");
                int notifyFlag = -1;
                // A missing or non-numeric notify extra leaves the flag at -1, and parse errors
                // are swallowed.
                try {
                    String notify = intent.getStringExtra("notify");
                    if (!TextUtils.isEmpty(notify)) {
                        notifyFlag = Integer.parseInt(notify);
                    }
                } catch (Throwable ignored) {
                }

                // A duplicate id returns here, so no arrival tracking or dispatch happens for it.
                if (!messageService.hasMessageDuplicate(msgId)) {
                    messageService.addMessage(msgId, decryptBody, type, 1, notifyFlag);//收到新消息并存库
                } else {
                    UPLog.w(TAG, "hasMessageDuplicate, messageId:", msgId);
                    return;
                }

                // A null decryption result is still stored above but stops processing here.
                if (decryptBody == null) {
                    return;
                }

                JSONObject messageJson = new JSONObject(decryptBody);
                messageJson.put("agoo_msg_id", msgId);
                messageJson.put("agoo_task_id", taskId);
                UMessage uMessage = new UMessage(messageJson);


                // Created on first use and reused afterwards. The arrival entry uses the message
                // id, 0 and the current time.
                if (b8.b == null) {
                    b8.b = new b8(context);
                }
                b8.b.a(uMessage.getMsgId(), 0, System.currentTimeMillis());
                UTrack.getInstance().trackMsgArrival(uMessage);

                // Every display type except "ad" is forwarded as JSON to the service chosen by
                // bb.a(context). Ad messages only apply an id_res config from their custom field.
                if (!TextUtils.equals("ad", uMessage.getDisplayType())) {
                    Intent handleIntent = new Intent("com.umeng.message.action.handle");
                    handleIntent.putExtra("um_command", "handle");
                    handleIntent.putExtra("body", messageJson.toString());
                    bb.a(handleIntent, bb.a(context));
                } else {
                    try {
                        String custom = uMessage.getCustom();
                        if (custom != null && !custom.isEmpty()) {
                            JSONObject customJson = new JSONObject(custom);
                            UPLog.i(TAG, "cfg:[", customJson, "]");

                            JSONObject idRes = customJson.optJSONObject("id_res");
                            if (idRes == null) {
                                return;
                            }

                            String key = idRes.optString("id");
                            // A missing d_ts defaults to 0 and a missing id to an empty string.
                            // The method is invoked statically with a null receiver, and any
                            // failure is logged under "Helper" without stopping processing.
                            long timestamp = idRes.optLong("d_ts", 0);
                            try {
                                Method declaredMethod = UTDevice.class.getDeclaredMethod("resetDid", Context.class, String.class, long.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(null, context, key, timestamp);
                            } catch (Throwable t) {
                                UPLog.e("Helper", t);
                            }
                        }
                    } catch (Throwable t) {
                        UPLog.e(TAG, t);
                    }
                }
            } else {
                UPLog.e(TAG, "body: no encrypt, skipped.");
            }
        } catch (Throwable t) {
            UPLog.e(TAG, t);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is handed to aw.a once at creation. The msg_rx path later gets
        // its Context from the no-argument aw.a().
        aw.a(getApplicationContext());
    }

    @Override
    public void onHandleWork(Intent intent) {
        // The command is logged for any non-null intent, but only the notify action is dispatched,
        // so other actions are dropped after logging.
        if (intent != null) {
            String action = intent.getAction();

            String command = intent.getStringExtra("um_command");
            UPLog.i(TAG, "cmd:", command);
            if (TextUtils.equals("com.umeng.message.action.notify", action)) {
                handleCommand(command, intent);
            }
        }
    }

}

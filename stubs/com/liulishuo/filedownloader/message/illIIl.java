package com.liulishuo.filedownloader.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a class of FileDownloader (com.liulishuo.filedownloader) as the app's shrunk copy names it.
 * The registry serves FileDownloader 1.7.7 under its own class names, which these obfuscated names do not match.
 * This one: the flow that status messages go into (MessageSnapshotFlow); here it keeps the last messages.
 */
public class illIIl {
    private static final illIIl INSTANCE = new illIIl();
    private final List<lIii1i.Snapshot> received = new ArrayList<>();

    public static illIIl li1llI1ll() {
        return INSTANCE;
    }

    /** 收下一条状态消息 */
    public synchronized void li1llI1ll(lIii1i.Snapshot snapshot) {
        received.add(snapshot);
    }
}

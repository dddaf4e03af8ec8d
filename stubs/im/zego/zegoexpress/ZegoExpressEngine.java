package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/**
 * Stand-in for Zego Express's engine (im.zego:express-video, not served): a renderer and device
 * without media. Rooms live in this process: logging in, publishing, playing and room commands
 * succeed and raise, on the main thread, the callbacks the real engine raises (room state, users and
 * streams added or deleted, the first frame of a played stream once its publisher is in the room,
 * the remote camera opening, received commands). The other side of a call (the peer, whom the real
 * engine reaches over the network) is played through the remote* members.
 */
public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    /** roomID -> (userID -> the stream that user publishes, or null). */
    private static final Map<String, Map<String, String>> rooms = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler handler;
    private final Set<String> loggedIn = new LinkedHashSet<>();
    private ZegoUser user;
    private String publishing;
    private final Set<String> playing = new LinkedHashSet<>();
    private final List<String> sentCommands = new ArrayList<>();
    private boolean cameraEnabled = true;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean frontCamera = true;
    private boolean previewing;
    private ZegoCanvas previewCanvas;
    private ZegoTrafficControlFocusOnMode focusOn;

    /**
     * Unlike the real engine, whose getEngine gives null until createEngine has built one, this
     * stub builds the engine on its first call.
     */
    public static synchronized ZegoExpressEngine getEngine() {
        if (engine == null) engine = new ZegoExpressEngine();
        return engine;
    }

    /** Drops the engine and every room (tests). */
    public static synchronized void destroyEngine() {
        engine = null;
        rooms.clear();
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        handler = eventHandler;
    }

    /**
     * The config is ignored: the real engine reports users entering and leaving only when the room
     * config asks for user status notices, while this stub always posts onRoomUserUpdate.
     */
    public void loginRoom(String roomID, ZegoUser zegoUser, ZegoRoomConfig config) {
        if (roomID == null) return;
        user = zegoUser;
        loggedIn.add(roomID);
        Map<String, String> room = room(roomID);
        room.put(zegoUser.userID, null);
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        ArrayList<ZegoUser> others = new ArrayList<>();
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (Map.Entry<String, String> e : room.entrySet()) {
            if (e.getKey().equals(zegoUser.userID)) continue;
            others.add(new ZegoUser(e.getKey()));
            if (e.getValue() != null) streams.add(new ZegoStream(new ZegoUser(e.getKey()), e.getValue()));
        }
        if (!others.isEmpty()) post(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, others));
        post(h -> h.onRoomOnlineUserCountUpdate(roomID, room.size()));
        if (!streams.isEmpty()) post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
    }

    public void logoutRoom() {
        for (String roomID : new ArrayList<>(loggedIn)) logoutRoom(roomID);
    }

    public void logoutRoom(String roomID) {
        if (roomID == null || !loggedIn.remove(roomID)) return;
        Map<String, String> room = room(roomID);
        if (user != null) room.remove(user.userID);
        if (loggedIn.isEmpty()) publishing = null;
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void startPreview(ZegoCanvas canvas) {
        previewing = true;
        previewCanvas = canvas;
    }

    public void startPreview() {
        previewing = true;
    }

    /** The view the preview renders into, or null (tests). */
    public Object getPreviewView() {
        return previewCanvas == null ? null : previewCanvas.view;
    }

    public void stopPreview() {
        previewing = false;
        previewCanvas = null;
    }

    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        focusOn = mode;
    }

    /** Publishes in every room this user is in. */
    public void startPublishingStream(String streamID) {
        // No onPublisherStateUpdate is raised, unlike the real engine, which reports the
        // publishing state as it changes.
        if (streamID == null) return;
        publishing = streamID;
        for (String roomID : loggedIn) if (user != null) room(roomID).put(user.userID, streamID);
    }

    public void stopPublishingStream() {
        publishing = null;
        for (String roomID : loggedIn) if (user != null && room(roomID).containsKey(user.userID)) room(roomID).put(user.userID, null);
    }

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /** Plays the stream; its first frame comes once a user in one of this user's rooms publishes it. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // The canvas and config are ignored and no onPlayerStateUpdate is raised; the real engine
        // renders into the canvas view and reports the playing state.
        if (streamID == null) return;
        playing.add(streamID);
        if (isPublished(streamID)) firstFrame(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback) {
        // toUserList is ignored and the command counts as sent to the whole room, where the real
        // engine delivers it only to the listed users.
        int code = roomID != null && loggedIn.contains(roomID) ? 0 : 1000002;
        if (code == 0) sentCommands.add(command);
        if (callback != null) main.post(() -> callback.onIMSendCustomCommandResult(code));
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    // ---- what the peer does (over the network, for the real engine) ----

    /** The peer enters the room and publishes streamID (null: publishes nothing). */
    public void remoteLogin(String roomID, String userID, String streamID) {
        room(roomID).put(userID, null);
        if (loggedIn.contains(roomID)) {
            ArrayList<ZegoUser> users = new ArrayList<>();
            users.add(new ZegoUser(userID));
            post(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, users));
        }
        if (streamID != null) remotePublish(roomID, userID, streamID);
    }

    public void remotePublish(String roomID, String userID, String streamID) {
        room(roomID).put(userID, streamID);
        if (!loggedIn.contains(roomID)) return;
        ArrayList<ZegoStream> streams = new ArrayList<>();
        streams.add(new ZegoStream(new ZegoUser(userID), streamID));
        post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
        if (playing.contains(streamID)) firstFrame(streamID);
    }

    public void remoteCommand(String roomID, String userID, String command) {
        if (loggedIn.contains(roomID)) post(h -> h.onIMRecvCustomCommand(roomID, new ZegoUser(userID), command));
    }

    /** The peer leaves the room: its stream is deleted, then the peer. */
    public void remoteLogout(String roomID, String userID) {
        Map<String, String> room = room(roomID);
        if (!room.containsKey(userID)) return;
        String streamID = room.remove(userID);
        if (!loggedIn.contains(roomID)) return;
        if (streamID != null) {
            ArrayList<ZegoStream> streams = new ArrayList<>();
            streams.add(new ZegoStream(new ZegoUser(userID), streamID));
            post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.DELETE, streams, new JSONObject()));
        }
        ArrayList<ZegoUser> users = new ArrayList<>();
        users.add(new ZegoUser(userID));
        post(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.DELETE, users));
    }

    /** The peer turns the camera of streamID off (DISABLE) or on (OPEN); reported where that stream is played. */
    public void remoteCamera(String streamID, boolean open) {
        if (playing.contains(streamID)) post(h -> h.onRemoteCameraStateUpdate(streamID, open ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE));
    }

    /** The network drops (DISCONNECTED) or comes back (RECONNECTED, CONNECTED) for the room. */
    public void networkChanged(String roomID, boolean connected) {
        if (!loggedIn.contains(roomID)) return;
        if (connected) {
            post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.RECONNECTED, 0, new JSONObject()));
            post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        } else {
            // Here the state goes to DISCONNECTED while reconnecting; the real engine reports
            // CONNECTING with the RECONNECTING reason and DISCONNECTED only when reconnecting
            // fails.
            post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.RECONNECTING, 0, new JSONObject()));
            post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
        }
    }

    // ---- state, as a device would show it ----

    public boolean isLoggedIn(String roomID) {
        return loggedIn.contains(roomID);
    }

    public String getPublishingStream() {
        return publishing;
    }

    public boolean isPlaying(String streamID) {
        return playing.contains(streamID);
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public List<String> getSentCommands() {
        return sentCommands;
    }

    private Map<String, String> room(String roomID) {
        synchronized (rooms) {
            return rooms.computeIfAbsent(roomID, k -> new LinkedHashMap<>());
        }
    }

    private boolean isPublished(String streamID) {
        for (String roomID : loggedIn) if (room(roomID).containsValue(streamID)) return true;
        return false;
    }

    private void firstFrame(String streamID) {
        post(h -> h.onRemoteCameraStateUpdate(streamID, ZegoRemoteDeviceState.OPEN));
        post(h -> h.onPlayerRenderVideoFirstFrame(streamID));
    }

    private interface Call {
        void on(IZegoEventHandler h);
    }

    private void post(Call call) {
        main.post(() -> {
            IZegoEventHandler h = handler;
            if (h != null) call.on(h);
        });
    }
}

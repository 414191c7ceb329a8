/*
 * Routes unrelated callbacks through one final class whose int mode and untyped delegate decide
 * what each method does. Each method casts the delegate to the type it needs, so an instance
 * serves only the methods that match the delegate it was built with. The constructors set up that
 * pairing. The key-manager constructor checks the primitive class and sets mode 16. The int
 * constructor creates a fresh tracker, sparse array, atomic slot or counter. The coded-output
 * constructor links itself back as the output's writer, and the two-argument constructor accepts
 * any delegate. Only onMethodCall branches on mode; every other method relies on the caller having
 * picked a matching instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.PointerIcon;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

// Shared implementation of several small interfaces; the mode picks which behaviour an instance serves.
public final class HostAdapter implements PermissionCallback, CueTimeline, CipherEngineSource, CodecInputQueue,
        ResultCallback, InstallDiagnostics, MethodCallListener, SurfaceTarget, FieldWriter, LocalizationPlugin {
    // Selects the behaviour of this instance
    public final int mode;
    /**
     * Object that each method casts to its own expected type, so calling a method whose cast does
     * not fit the delegate throws ClassCastException.
     */
    public final Object delegate;

    /**
     * Accepts the manager only if it has a factory for primitiveClass, or if primitiveClass is
     * Void, which skips that check; otherwise it throws IllegalArgumentException and no usable
     * instance results.
     */
    public HostAdapter(KeyTypeHandler manager, Class primitiveClass) {
        this.mode = 16;
        if (!manager.primitiveFactories.keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException("Given internalKeyMananger " + manager.toString()
                    + " does not support primitive class " + primitiveClass.getName());
        }
        this.delegate = manager;
    }
    /**
     * Builds the delegate from the mode: 20 gets an IndexTracker for onToggle, 29 a SparseArray,
     * and 8 an AtomicSlot seeded with the INITIAL sentinel for insertLink and getState. Any other
     * mode gets an AtomicInteger starting at 0.
     */
    public HostAdapter(int mode) {
        this.mode = mode;
        switch (mode) {
            case 20:
                this.delegate = new IndexTracker();
                break;
            case 29:
                this.delegate = new SparseArray();
                break;
            case 8:
                this.delegate = new AtomicSlot(Sentinels.INITIAL);
                break;
            default:
                this.delegate = new AtomicInteger(0);
        }
    }
    public HostAdapter(CodedOutput output) {
        this.mode = 5;
        Checks.checkNotNull(output, "output");
        this.delegate = output;
        // Registers this adapter as the output's writer, so writeGroup and writeMessage, which
        // hand output.writer to the schema, route nested fields back through this same adapter.
        output.writer = this;
    }
    /**
     * Pairs any mode with a caller-supplied delegate; nothing checks that the two fit together.
     */
    public HostAdapter(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) this.delegate).setParameters(params);
    }

    /**
     * Offset is fixed at 0, and the layout of the encrypted sample comes from the CryptoInfo
     * wrapped in info.
     */
    @Override
    public void queueSecureInput(int index, CryptoParams info, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Queues size bytes starting at offset 0 of the codec input buffer at index.
     */
    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    public void setListener(CodecListener listener) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void checkPendingError() {
    }

    @Override
    public void flush() {
    }

    public StatusInfo getInfo() {
        return null;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    public SourceHandle getDelegate() {
        return (SourceHandle) this.delegate;
    }

    public UUID getUuid() {
        return KnownUuids.DEFAULT;
    }

    public int getVersion() {
        return 1;
    }

    /**
     * The timeline has exactly one event, at time 0, so only index 0 passes the argument check.
     */
    @Override
    public long getEventTime(int index) {
        Guards.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Returns index 0 while timeUs is before the single event and -1 (no next event) from 0
        // onward; for example, -5 gives 0 and 0 gives -1.
        return timeUs < 0L ? 0 : -1;
    }

    @Override
    public List getCues(long timeUs) {
        // Before time 0 no cues are active; for every time from 0 on, the delegate list is
        // returned unchanged.
        if (timeUs < 0L) {
            return Collections.EMPTY_LIST;
        }
        return (List) this.delegate;
    }

    public void setCallback(CodecListener listener) {
    }

    /**
     * Matches the single event at index 0 that getEventTime accepts.
     */
    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Pairs the result with the oldest launched record by polling the front of launchedFragments,
     * so results must arrive in launch order. An empty queue, or a fragment no longer found by its
     * who key, only logs a warning and drops the result.
     */
    @Override
    public void onIntentSenderResult(Object result) {
        ActivityResultData resultData = (ActivityResultData) result;
        FragmentController registry = (FragmentController) this.delegate;
        LaunchedFragmentInfo record = (LaunchedFragmentInfo) registry.launchedFragments.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = record.who;
        int requestCode = record.requestCode;
        FragmentItem fragment = registry.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        // Forwards the request code saved at launch together with the result code and data.
        fragment.onActivityResult(requestCode, resultData.resultCode, resultData.data);
    }

    /**
     * Dispatches by mode: 24 handles Scribe calls, 25 handles SensitiveContent calls, and every
     * other mode handles only the spell-check call. In each branch a null handler on the
     * ChannelHolder means the call gets no reply at all, and method names a branch does not know
     * get notImplemented.
     */
    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {
        Object target = this.delegate;
        switch (this.mode) {
            case 24: {
                ScribeHandler scribe = (ScribeHandler) ((ChannelHolder) target).handler;
                if (scribe != null) {
                    switch (call.method) {
                        case "Scribe.isFeatureAvailable":
                            try {
                                result.success(scribe.isFeatureAvailable());
                            } catch (IllegalStateException e) {
                                result.error("error", e.getMessage(), null);
                            }
                            break;
                        case "Scribe.startStylusHandwriting":
                            // Starting handwriting needs API 33; older devices get an error reply
                            // and the handler is not called.
                            if (Build.VERSION.SDK_INT < 33) {
                                result.error("error", "Requires API level 33 or higher.", null);
                                break;
                            }
                            try {
                                scribe.startStylusHandwriting();
                                result.success(null);
                            } catch (IllegalStateException e) {
                                result.error("error", e.getMessage(), null);
                            }
                            break;
                        case "Scribe.isStylusHandwritingAvailable":
                            // The availability query needs API 34; below that an error reply is
                            // sent instead.
                            if (Build.VERSION.SDK_INT < 34) {
                                result.error("error", "Requires API level 34 or higher.", null);
                                break;
                            }
                            try {
                                result.success(scribe.isStylusHandwritingAvailable());
                            } catch (IllegalStateException e) {
                                result.error("error", e.getMessage(), null);
                            }
                            break;
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
            case 25: {
                ChannelHolder holder = (ChannelHolder) target;
                SensitivityHandler sensitivity = (SensitivityHandler) holder.handler;
                if (sensitivity != null) {
                    switch (call.method) {
                        case "SensitiveContent.getContentSensitivity":
                            try {
                                int current = sensitivity.getContentSensitivity();
                                int index;
                                // Maps the handler's value onto the channel index: 0, 1 and 2 pass
                                // through, and any other value, for example 7, is sent as 3.
                                if (current == 0) {
                                    index = 0;
                                } else if (current == 1) {
                                    index = 1;
                                } else if (current == 2) {
                                    index = 2;
                                } else {
                                    index = 3;
                                }
                                Integer reply = index;
                                result.success(reply);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                result.error("error", e.getMessage(), null);
                            }
                            break;
                        case "SensitiveContent.setContentSensitivity": {
                            // The argument must be an Integer; it is cast before the try block, so
                            // only exceptions raised inside the try become error replies.
                            int requested = (Integer) call.arguments;
                            try {
                                int level;
                                if (requested == 0) {
                                    level = 0;
                                } else if (requested == 1) {
                                    level = 1;
                                } else if (requested == 2) {
                                    level = 2;
                                } else {
                                    // An unknown index is reported and then treated as level 0, so
                                    // the handler still receives one of the three known levels.
                                    Failures.report(StringJoin.surround(requested, "contentSensitivityIndex ",
                                            " not known to the SensitiveContentChannel."));
                                    level = 0;
                                }
                                sensitivity.setContentSensitivity(level);
                                result.success(null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                result.error("error", e.getMessage(), null);
                            }
                            break;
                        }
                        case "SensitiveContent.isSupported": {
                            // Support is decided by API level 35 alone; the handler is not
                            // consulted.
                            Boolean supported = Build.VERSION.SDK_INT >= 35;
                            result.success(supported);
                            break;
                        }
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
            default: {
                ChannelHolder holder = (ChannelHolder) target;
                if (holder.handler != null) {
                    String method = call.method;
                    Object arguments = call.arguments;
                    if (!method.equals("SpellCheck.initiateSpellCheck")) {
                        result.notImplemented();
                    } else {
                        try {
                            // Arguments arrive as a list with the locale at index 0 and the text
                            // at index 1; the handler receives result and sends the reply itself.
                            ArrayList list = (ArrayList) arguments;
                            String locale = (String) list.get(0);
                            String text = (String) list.get(1);
                            ((SpellCheckHandler) holder.handler).initiateSpellCheck(locale, text, result);
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds the shared name-to-icon map on the first call and stores it in
     * CursorController.cursorMap, so later calls reuse it; a name not in the map falls back to the
     * arrow icon.
     */
    public void setCursor(String cursorName) {
        CursorTarget view = (CursorTarget) ((CursorController) this.delegate).view;
        if (CursorController.cursorMap == null) {
            SimpleMap map = new SimpleMap(0);
            // Several names share one icon type; for example, resizeLeft, resizeRight,
            // resizeColumn and resizeLeftRight all map to the horizontal double arrow.
            map.put("alias", PointerIcon.TYPE_ALIAS);
            map.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            map.put("basic", PointerIcon.TYPE_ARROW);
            map.put("cell", PointerIcon.TYPE_CELL);
            map.put("click", PointerIcon.TYPE_HAND);
            map.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            map.put("copy", PointerIcon.TYPE_COPY);
            map.put("forbidden", PointerIcon.TYPE_NO_DROP);
            map.put("grab", PointerIcon.TYPE_GRAB);
            map.put("grabbing", PointerIcon.TYPE_GRABBING);
            map.put("help", PointerIcon.TYPE_HELP);
            map.put("move", PointerIcon.TYPE_ALL_SCROLL);
            map.put("none", PointerIcon.TYPE_NULL);
            map.put("noDrop", PointerIcon.TYPE_NO_DROP);
            map.put("precise", PointerIcon.TYPE_CROSSHAIR);
            map.put("text", PointerIcon.TYPE_TEXT);
            map.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            map.put("wait", PointerIcon.TYPE_WAIT);
            map.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            map.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            CursorController.cursorMap = map;
        }

        int iconType = (Integer) CursorController.cursorMap.getOrDefault(cursorName, PointerIcon.TYPE_ARROW);
        // The view must also be a HostView, because its context is needed to load the system icon.
        view.setPointerIcon(PointerIcon.getSystemIcon(((HostView) view).getContext(), iconType));
    }

    /**
     * Records index only when enabled is true; a false call never removes an index that was
     * already added.
     */
    public void onToggle(int index, boolean enabled) {
        IndexTracker tracker = (IndexTracker) this.delegate;
        if (enabled) {
            tracker.add(index);
        }
    }

    /**
     * Parses format with the manager's factory, validates it and creates a key. It then builds key
     * data from the manager's type URL, the key's serialized bytes and a material kind. A proto
     * parse failure surfaces as GeneralSecurityException.
     */
    public KeyDataProto createKeyData(ByteSequence format) throws GeneralSecurityException {
        KeyTypeHandler manager = (KeyTypeHandler) this.delegate;
        try {
            KeyFormatFactory factory = manager.keyFactory();
            ProtoMessage keyFormat = factory.parseFormat(format);
            factory.validateFormat(keyFormat);
            ProtoMessage key = factory.createKey(keyFormat);
            ProtoBuilder builder = KeyDataProto.newBuilder();
            String typeUrl = manager.getKeyType();
            // Each setter is preceded by copyOnWrite, which prepares the builder's instance before
            // it is changed.
            builder.copyOnWrite();
            KeyDataProto.setTypeUrl((KeyDataProto) builder.instance, typeUrl);

            ArrayByteSequence value;
            try {
                // Serializes into an array sized exactly to the key's serialized size; any space
                // left after writeTo means the computed size and the written bytes disagree, and
                // is treated as an internal error.
                int size = ((LiteMessage) key).getSerializedSize(null);
                byte[] bytes = new byte[size];
                CodedOutput output = new CodedOutput(bytes, size);
                key.writeTo(output);
                if (output.limit - output.position != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                value = new ArrayByteSequence(bytes);
            } catch (IOException e) {
                throw new RuntimeException(key.describeFailure("ByteString"), e);
            }

            builder.copyOnWrite();
            KeyDataProto.setValue((KeyDataProto) builder.instance, value);
            KeyMaterialKind kind;
            // Material types 8 and 9 are labelled REMOTE; every other value is labelled SYMMETRIC.
            switch (manager.materialType) {
                case 8:
                case 9:
                    kind = KeyMaterialKind.REMOTE;
                    break;
                default:
                    kind = KeyMaterialKind.SYMMETRIC;
                    break;
            }
            builder.copyOnWrite();
            KeyDataProto.setMaterialType((KeyDataProto) builder.instance, kind);
            return (KeyDataProto) builder.build();
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Finds the configured root with the longest path that contains the file's canonical path, and
     * encodes the remaining path under that root's name. Returns null when canonicalization fails
     * or when no root matches.
     */
    public Uri getFileUri(File file, String authority) {
        RootMapping mapping = FileUriProvider.getRootMapping((Activity) this.delegate, authority);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            Messages.note(file, "Failed to resolve canonical path for ");
            return null;
        }

        Map.Entry bestRoot = null;
        for (Map.Entry root : (Set<Map.Entry>) mapping.roots.entrySet()) {
            String rootPath = ((File) root.getValue()).getPath();
            // Appending a slash keeps a sibling prefix from matching, so root /data/app does not
            // match /data/apple/x; among matching roots the longer path wins, picking the most
            // specific one.
            if (FileUriProvider.normalizePath(canonicalPath).startsWith(FileUriProvider.normalizePath(rootPath).concat("/"))
                    && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                bestRoot = root;
            }
        }

        if (bestRoot != null) {
            String rootPath = ((File) bestRoot.getValue()).getPath();
            // Strips the root path and its separating slash; for example, root /data/files with
            // /data/files/a/b.txt gives a/b.txt.
            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                    : canonicalPath.substring(rootPath.length() + 1);
            // The root name is fully encoded while slashes in the relative path are kept, giving
            // for example name/a/b.txt.
            String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
            return new Uri.Builder().scheme("content").authority(mapping.authority).encodedPath(encodedPath).build();
        }

        Failures.report(StringJoin.concat("Failed to find configured root that contains ", canonicalPath));
        return null;
    }

    /**
     * Retries a compare-and-set until it succeeds. The candidate replaces an EmptyNode or the
     * INITIAL sentinel, and replaces a RankedNode only when its rank is higher. A TerminalNode
     * stays in place, and any other state throws.
     */
    public void insertLink(StateNode candidate) {
        AtomicSlot slot = (AtomicSlot) this.delegate;
        Object current;
        Object next;
        do {
            current = slot.get();
            StateNode currentNode = (StateNode) current;
            next = currentNode;
            if (!(next instanceof EmptyNode) && !Objs.areEqual(next, Sentinels.INITIAL)) {
                if (!(next instanceof RankedNode)) {
                    if (!(next instanceof TerminalNode)) {
                        throw new UnmatchedBranchException();
                    }
                } else if (candidate.rank > currentNode.rank) {
                    next = candidate;
                }
            } else {
                next = candidate;
            }
            // A null value on either side is swapped for the shared null token before the
            // compare-and-set.
            NullToken nullValue = Guards.NULL_VALUE;
            if (current == null) {
                current = nullValue;
            }
            if (next == null) {
                next = nullValue;
            }
        } while (!slot.compareAndSet(current, next));
    }

    /**
     * Writes the field as wire type 2 (length-delimited): the tag, a varint length, then the raw
     * bytes. The value must be an ArrayByteSequence.
     */
    public void writeBytes(int fieldNumber, ByteSequence value) {
        CodedOutput output = (CodedOutput) this.delegate;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(value.size());
        ArrayByteSequence bytes = (ArrayByteSequence) value;
        output.write(bytes.bytes, bytes.offset(), bytes.size());
    }

    /**
     * Brackets the nested fields, written through output.writer, between a start-group tag (wire
     * type 3) and an end-group tag (wire type 4) that carry the same field number.
     */
    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * The length prefix must equal the serialized size computed by the same schema, so a reader
     * can skip the nested message without parsing it.
     */
    public void writeMessage(int fieldNumber, Object value, MessageSchema schema) {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, output.writer);
    }

    /**
     * Stores the renderer in the shared slot; clearSurface resets the slot to null.
     */
    @Override
    public void setSurface(io.flutter.embedding.engine.renderer.e renderer) {
        ((SurfaceSlot) this.delegate).renderer = renderer;
    }

    /**
     * Looks up name as a string resource of the app package. When localeTag is set, it builds a
     * context from a copied configuration, so the base context's own configuration stays
     * unchanged. Returns null when no such resource exists (identifier 0).
     */
    public String getStringResource(String name, String localeTag) {
        Context baseContext = ((LocalizedResources) this.delegate).context;
        Context context = baseContext;
        if (localeTag != null) {
            Locale locale = LocalizedResources.toLocale(localeTag);
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = baseContext.createConfigurationContext(configuration);
        }

        // The package name always comes from the base context, even when a localized context is
        // used for the lookup.
        String packageName = baseContext.getPackageName();
        int identifier = context.getResources().getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }

        return null;
    }

    @Override
    public void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Tries the named providers in order, skipping any that are not installed, and returns the
     * first instance obtained; if none succeeds, it asks the engine with a null provider.
     */
    @Override
    public Object getCipher(String algorithm) {
        CipherEngine engine = (CipherEngine) this.delegate;
        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        int index = 0;
        // The loop bound of 2 matches the two names in providerNames.
        for (int i = 0; i < 2; ++i) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }

        int count = providers.size();
        Exception firstError = null;
        while (index < count) {
            Provider provider = (Provider) providers.get(index);
            ++index;
            try {
                return engine.getInstance(algorithm, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        // Exceptions from this fallback call propagate to the caller.
        return engine.getInstance(algorithm, null);
    }

    /**
     * Logs the install result under a readable name and passes code to the receiver as its result
     * code. Codes 6, 7 and 8 are logged as errors with data as the throwable, and all other codes
     * at debug level. A code not listed gets an empty message.
     */
    @Override
    public void onResult(int code, Object data) {
        String message;
        boolean isError = false;
        switch (code) {
            case 1: {
                message = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default: {
                message = "";
            }
        }

        if ((code == 6) || (code == 7) || (code == 8)) {
            isError = true;
        }

        if (isError) {
            // For these codes, data is cast to Throwable, so it must be a Throwable or null.
            Log.e("ProfileInstaller", message, ((Throwable) data));
        } else {
            Log.d("ProfileInstaller", message);
        }

        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    /**
     * Replies to the pending method call with the grant outcome as a Boolean.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        ((MethodResult) this.delegate).success(Boolean.valueOf(granted));
    }

    /**
     * Answers an overlapping request with an error reply rather than starting it.
     */
    @Override
    public void onPermissionRequestInProgress() {
        ((MethodResult) this.delegate).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    /**
     * Registers a dynamic Consumer proxy as a window-layout listener via reflection, using the
     * delegate class loader. Returns a handle holding the matching remove method, the component
     * and the proxy, so the same consumer can be unregistered later.
     */
    public ListenerHandle addWindowListener(Object windowLayoutComponent, LayoutStateCallback layoutStateChangeCallback, Activity activity, CallbackExecutor executor) {
        try {
            Object[] addArguments = new Object[2];
            addArguments[0] = activity;
            ConsumerHandler handler = new ConsumerHandler(layoutStateChangeCallback, executor);
            Class[] addParameterTypes = new Class[2];
            addParameterTypes[0] = Activity.class;
            ClassLoader loader = (ClassLoader) this.delegate;
            // The Consumer interface is loaded by name through the delegate loader, so the proxy
            // and the reflected method signatures refer to the same class.
            Class[] proxyInterfaces = new Class[]{loader.loadClass("java.util.function.Consumer")};
            Object consumer = Proxy.newProxyInstance(loader, proxyInterfaces, handler);
            addParameterTypes[1] = loader.loadClass("java.util.function.Consumer");
            addArguments[1] = consumer;
            windowLayoutComponent.getClass().getMethod("addWindowLayoutInfoListener", addParameterTypes)
                    .invoke(windowLayoutComponent, addArguments);
            Method removeMethod = windowLayoutComponent.getClass().getMethod("removeWindowLayoutInfoListener",
                    loader.loadClass("java.util.function.Consumer"));
            return new ListenerHandle(removeMethod, windowLayoutComponent, consumer);
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, is rethrown as is, without
            // wrapping.
            throw HostAdapter.rethrow(thrown);
        }
    }

    @Override
    public void clearSurface() {
        ((SurfaceSlot) this.delegate).renderer = null;
    }

    /**
     * Returns the current slot value, which is the INITIAL sentinel until an insertLink succeeds
     * for mode 8 instances.
     */
    public StateNode getState() {
        return (StateNode) ((AtomicSlot) this.delegate).get();
    }

    /**
     * Completes the future with the failure only if its value is still null; a future that already
     * holds a value ignores the error.
     */
    public void setException(Exception error) {
        ResultFuture future = (ResultFuture) this.delegate;
        FailureValue failure = new FailureValue(error);
        if (FutureCore.helper.casValue(future, null, failure)) {
            FutureCore.complete(future);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type T is unchecked, so checked throwables escape undeclared;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

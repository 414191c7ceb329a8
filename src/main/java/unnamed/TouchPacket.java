package unnamed;

/** A touch that the engine sends back for a platform view: the fields of a MotionEvent, lengths in logical pixels. */
public final class TouchPacket {
    public int viewId;
    public long motionEventId;
    public int pointerCount;
    /** A list of pointers, each a list of nine Doubles: orientation, pressure, size, tool and touch axes, x, y. */
    public Object rawPointerCoords;
    /** A list of pointers, each a list of two Integers: id and tool type. */
    public Object rawPointerProperties;
    public long downTime;
    public long eventTime;
    public int action;
    public int metaState;
    public int buttonState;
    public float xPrecision;
    public float yPrecision;
    public int deviceId;
    public int edgeFlags;
    public int source;
    public int flags;
}

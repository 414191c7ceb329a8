package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/** Reads an MPD: its type, availability start, duration and update period; the whole document must be well formed. */
public final class ManifestParser {
    private final String location;

    public ManifestParser(String location) {
        this.location = location;
    }

    public ParsedManifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.nextTag() != XmlPullParser.START_TAG || !"MPD".equals(parser.getName())) {
            throw new XmlPullParserException("Expected an MPD element", parser, null);
        }
        ParsedManifest manifest = new ParsedManifest(location, "dynamic".equals(parser.getAttributeValue(null, "type")),
                time(parser, "availabilityStartTime"), time(parser, "mediaPresentationDuration"),
                time(parser, "minimumUpdatePeriod"));
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Reads to the end, so that malformed XML anywhere fails the parse.
        }
        return manifest;
    }

    /** A date-time gives milliseconds since the epoch, a duration its length in milliseconds. */
    private static long time(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? -9223372036854775807L : value.startsWith("P")
                    ? Duration.parse(value).toMillis() : OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new XmlPullParserException("Invalid " + name + ": " + value, parser, e);
        }
    }
}

/*
 * Defines an immutable protobuf message with eleven optional fields: two int32 ids, a string id,
 * seven floats and a byte blob, under tags 1 to 11. FaceBuilder collects values and build()
 * freezes them into a new MNFace. FaceAdapter turns an instance into wire bytes and back. decode
 * feeds each tag into a fresh builder, and newBuilder lets callers copy a message and change it.
 * Tags this code does not know are kept as unknown fields and written back out after the known
 * ones, so data added by newer senders survives a decode and encode round trip.
 */
package elrefen;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MNFace extends Message<MNFace, MNFace.FaceBuilder> {
  public static final ProtoAdapter<MNFace> ADAPTER = new FaceAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These zero values are published for callers only. decode never substitutes them, so a tag that
   * is absent from the input leaves the matching field null rather than 0, "" or empty.
   */
  public static final Integer DEFAULT_FEATUREID = 0;

  public static final Integer DEFAULT_TRACKID = 0;

  public static final String DEFAULT_UNIQUETRACKID = "";

  public static final Float DEFAULT_RECT_X = 0.0F;

  public static final Float DEFAULT_RECT_Y = 0.0F;

  public static final Float DEFAULT_RECT_WIDTH = 0.0F;

  public static final Float DEFAULT_RECT_HEIGHT = 0.0F;

  public static final Float DEFAULT_PITCH = 0.0F;

  public static final Float DEFAULT_ROLL = 0.0F;

  public static final Float DEFAULT_YAW = 0.0F;

  public static final ByteString DEFAULT_FEATURE = ByteString.EMPTY;

  /**
   * Tag numbers define the wire format. Changing or reusing one makes bytes that were already
   * encoded decode into the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer featureId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer trackId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uniqueTrackId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float rect_x;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float rect_y;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float rect_width;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float rect_height;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float pitch;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float roll;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float yaw;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString feature;

  /**
   * Builds a message that carries no unknown fields.
   */
  public MNFace(Integer featureId, Integer trackId, String uniqueTrackId, Float rect_x, Float rect_y, Float rect_width, Float rect_height, Float pitch, Float roll, Float yaw, ByteString feature) {
    this(featureId, trackId, uniqueTrackId, rect_x, rect_y, rect_width, rect_height, pitch, roll, yaw, feature, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given with no checks, so any field may be null. A null field is
   * skipped by encode and by toString, and counts as 0 in hashCode.
   */
  public MNFace(Integer featureId, Integer trackId, String uniqueTrackId, Float rect_x, Float rect_y, Float rect_width, Float rect_height, Float pitch, Float roll, Float yaw, ByteString feature, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.featureId = featureId;
    this.trackId = trackId;
    this.uniqueTrackId = uniqueTrackId;
    this.rect_x = rect_x;
    this.rect_y = rect_y;
    this.rect_width = rect_width;
    this.rect_height = rect_height;
    this.pitch = pitch;
    this.roll = roll;
    this.yaw = yaw;
    this.feature = feature;
  }

  /**
   * Copies every field and the unknown fields. As a result, newBuilder().build() with no edits
   * returns a message equal to this one.
   */
  @Override
  public FaceBuilder newBuilder() {
    FaceBuilder builder = new FaceBuilder();
    builder.featureId = featureId;
    builder.trackId = trackId;
    builder.uniqueTrackId = uniqueTrackId;
    builder.rect_x = rect_x;
    builder.rect_y = rect_y;
    builder.rect_width = rect_width;
    builder.rect_height = rect_height;
    builder.pitch = pitch;
    builder.roll = roll;
    builder.yaw = yaw;
    builder.feature = feature;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MNFace)) return false;
    MNFace o = (MNFace) other;
    // Internal.equals treats two nulls as equal. Float.equals compares bit patterns, so two NaN
    // values count as equal while 0.0F and -0.0F do not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(featureId, o.featureId)
        && Internal.equals(trackId, o.trackId)
        && Internal.equals(uniqueTrackId, o.uniqueTrackId)
        && Internal.equals(rect_x, o.rect_x)
        && Internal.equals(rect_y, o.rect_y)
        && Internal.equals(rect_width, o.rect_width)
        && Internal.equals(rect_height, o.rect_height)
        && Internal.equals(pitch, o.pitch)
        && Internal.equals(roll, o.roll)
        && Internal.equals(yaw, o.yaw)
        && Internal.equals(feature, o.feature);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, and 0 means the hash has not
    // been computed yet. A message whose real hash is 0 is therefore recomputed on each call,
    // which is still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash. For example, a running value of
      // 1 with featureId 5 becomes 1*37+5 = 42.
      result = result * 37 + (featureId != null ? featureId.hashCode() : 0);
      result = result * 37 + (trackId != null ? trackId.hashCode() : 0);
      result = result * 37 + (uniqueTrackId != null ? uniqueTrackId.hashCode() : 0);
      result = result * 37 + (rect_x != null ? rect_x.hashCode() : 0);
      result = result * 37 + (rect_y != null ? rect_y.hashCode() : 0);
      result = result * 37 + (rect_width != null ? rect_width.hashCode() : 0);
      result = result * 37 + (rect_height != null ? rect_height.hashCode() : 0);
      result = result * 37 + (pitch != null ? pitch.hashCode() : 0);
      result = result * 37 + (roll != null ? roll.hashCode() : 0);
      result = result * 37 + (yaw != null ? yaw.hashCode() : 0);
      result = result * 37 + (feature != null ? feature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (featureId != null) builder.append(", featureId=").append(featureId);
    if (trackId != null) builder.append(", trackId=").append(trackId);
    if (uniqueTrackId != null) builder.append(", uniqueTrackId=").append(uniqueTrackId);
    if (rect_x != null) builder.append(", rect_x=").append(rect_x);
    if (rect_y != null) builder.append(", rect_y=").append(rect_y);
    if (rect_width != null) builder.append(", rect_width=").append(rect_width);
    if (rect_height != null) builder.append(", rect_height=").append(rect_height);
    if (pitch != null) builder.append(", pitch=").append(pitch);
    if (roll != null) builder.append(", roll=").append(roll);
    if (yaw != null) builder.append(", yaw=").append(yaw);
    if (feature != null) builder.append(", feature=").append(feature);
    // With only featureId=5 set, ", featureId=5" becomes "MNFace{featureId=5}". When every field
    // is null the buffer is empty, replace clamps its end to length 0, and the result is
    // "MNFace{}".
    return builder.replace(0, 2, "MNFace{").append('}').toString();
  }

  /**
   * This builder is mutable and every setter returns it for chaining. Setters accept null, and a
   * null field is left out of the encoded output.
   */
  public static final class FaceBuilder extends Message.Builder<MNFace, FaceBuilder> {
    public Integer featureId;

    public Integer trackId;

    public String uniqueTrackId;

    public Float rect_x;

    public Float rect_y;

    public Float rect_width;

    public Float rect_height;

    public Float pitch;

    public Float roll;

    public Float yaw;

    public ByteString feature;

    public FaceBuilder() {
    }

    public FaceBuilder featureId(Integer featureId) {
      this.featureId = featureId;
      return this;
    }

    public FaceBuilder trackId(Integer trackId) {
      this.trackId = trackId;
      return this;
    }

    public FaceBuilder uniqueTrackId(String uniqueTrackId) {
      this.uniqueTrackId = uniqueTrackId;
      return this;
    }

    public FaceBuilder rect_x(Float rect_x) {
      this.rect_x = rect_x;
      return this;
    }

    public FaceBuilder rect_y(Float rect_y) {
      this.rect_y = rect_y;
      return this;
    }

    public FaceBuilder rect_width(Float rect_width) {
      this.rect_width = rect_width;
      return this;
    }

    public FaceBuilder rect_height(Float rect_height) {
      this.rect_height = rect_height;
      return this;
    }

    public FaceBuilder pitch(Float pitch) {
      this.pitch = pitch;
      return this;
    }

    public FaceBuilder roll(Float roll) {
      this.roll = roll;
      return this;
    }

    public FaceBuilder yaw(Float yaw) {
      this.yaw = yaw;
      return this;
    }

    public FaceBuilder feature(ByteString feature) {
      this.feature = feature;
      return this;
    }

    @Override
    public MNFace build() {
      // buildUnknownFields hands over whatever was added through addUnknownField or
      // addUnknownFields, so unknown tags met during decode reach the new message.
      return new MNFace(featureId, trackId, uniqueTrackId, rect_x, rect_y, rect_width, rect_height, pitch, roll, yaw, feature, super.buildUnknownFields());
    }
  }

  public static final class FaceAdapter extends ProtoAdapter<MNFace> {
    public FaceAdapter() {
      // LENGTH_DELIMITED makes a nested MNFace travel as a length prefix followed by its bytes,
      // which is how MNImage embeds each face.
      super(FieldEncoding.LENGTH_DELIMITED, MNFace.class);
    }

    @Override
    public int encodedSize(MNFace value) {
      // This sum must equal exactly the number of bytes encode writes, because a writer uses it
      // for the length prefix of a nested face. Each tag 1 to 15 costs a one-byte key. For
      // example, featureId 5 takes 1+1 = 2 bytes and a float takes 1+4 = 5, while a null field
      // adds 0. A negative int32 is written as a ten-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.featureId)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.trackId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.uniqueTrackId)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.rect_x)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.rect_y)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.rect_width)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.rect_height)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.pitch)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.roll)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.yaw)
          + ProtoAdapter.BYTES.encodedSizeWithTag(11, value.feature)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MNFace value) throws IOException {
      // Fields are written in tag order, and each null field writes nothing.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.featureId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.trackId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uniqueTrackId);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.rect_x);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.rect_y);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.rect_width);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.rect_height);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.pitch);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.roll);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.yaw);
      ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.feature);
      // Unknown fields are already encoded bytes, so they are copied out unchanged after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MNFace decode(ProtoReader reader) throws IOException {
      FaceBuilder builder = new FaceBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter simply overwrites the field, so the last
          // value read wins.
          case 1: builder.featureId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.trackId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueTrackId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.rect_x(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.rect_y(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.rect_width(ProtoAdapter.FLOAT.decode(reader)); break;
          case 7: builder.rect_height(ProtoAdapter.FLOAT.decode(reader)); break;
          case 8: builder.pitch(ProtoAdapter.FLOAT.decode(reader)); break;
          case 9: builder.roll(ProtoAdapter.FLOAT.decode(reader)); break;
          case 10: builder.yaw(ProtoAdapter.FLOAT.decode(reader)); break;
          case 11: builder.feature(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // An unknown tag is read according to its own wire encoding and kept, so it can be
            // written out again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MNFace redact(MNFace value) {
      // No field is marked for redaction, so every known value is kept and only the unknown fields
      // are dropped.
      FaceBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

package elrefen;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Report message: the images with their faces, plus where and on what device they were taken;
 * scalar fields may be null, but imgs is never null.
 */
public final class MNImagesMsg extends Message<MNImagesMsg, MNImagesMsg.Builder> {
  public static final ProtoAdapter<MNImagesMsg> ADAPTER = new ImagesMsgAdapter();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_LOCATION_LAT = 0.0F;

  public static final Float DEFAULT_LOCATION_LNG = 0.0F;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_PHONE_MODEL = "";

  public static final Integer DEFAULT_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "elrefen.MNImage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MNImage> imgs;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float location_lat;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float location_lng;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone_model;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  public MNImagesMsg(List<MNImage> imgs, Float location_lat, Float location_lng, String device_id,
      String phone_model, Integer version) {
    this(imgs, location_lat, location_lng, device_id, phone_model, version, ByteString.EMPTY);
  }

  public MNImagesMsg(List<MNImage> imgs, Float location_lat, Float location_lng, String device_id,
      String phone_model, Integer version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imgs = Internal.immutableCopyOf("imgs", imgs);
    this.location_lat = location_lat;
    this.location_lng = location_lng;
    this.device_id = device_id;
    this.phone_model = phone_model;
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imgs = Internal.copyOf("imgs", imgs);
    builder.location_lat = location_lat;
    builder.location_lng = location_lng;
    builder.device_id = device_id;
    builder.phone_model = phone_model;
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MNImagesMsg)) return false;
    MNImagesMsg o = (MNImagesMsg) other;
    return unknownFields().equals(o.unknownFields())
        && imgs.equals(o.imgs)
        && Internal.equals(location_lat, o.location_lat)
        && Internal.equals(location_lng, o.location_lng)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(phone_model, o.phone_model)
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + imgs.hashCode();
      result = result * 37 + (location_lat != null ? location_lat.hashCode() : 0);
      result = result * 37 + (location_lng != null ? location_lng.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (phone_model != null ? phone_model.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!imgs.isEmpty()) builder.append(", imgs=").append(imgs);
    if (location_lat != null) builder.append(", location_lat=").append(location_lat);
    if (location_lng != null) builder.append(", location_lng=").append(location_lng);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (phone_model != null) builder.append(", phone_model=").append(phone_model);
    if (version != null) builder.append(", version=").append(version);
    return builder.replace(0, 2, "MNImagesMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MNImagesMsg, Builder> {
    public List<MNImage> imgs;

    public Float location_lat;

    public Float location_lng;

    public String device_id;

    public String phone_model;

    public Integer version;

    public Builder() {
      imgs = Internal.newMutableList();
    }

    public Builder imgs(List<MNImage> imgs) {
      Internal.checkElementsNotNull(imgs);
      this.imgs = imgs;
      return this;
    }

    public Builder location_lat(Float location_lat) {
      this.location_lat = location_lat;
      return this;
    }

    public Builder location_lng(Float location_lng) {
      this.location_lng = location_lng;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder phone_model(String phone_model) {
      this.phone_model = phone_model;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public MNImagesMsg build() {
      return new MNImagesMsg(imgs, location_lat, location_lng, device_id, phone_model, version,
          super.buildUnknownFields());
    }
  }

  public static final class ImagesMsgAdapter extends ProtoAdapter<MNImagesMsg> {
    public ImagesMsgAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MNImagesMsg.class);
    }

    @Override
    public int encodedSize(MNImagesMsg value) {
      return MNImage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.imgs)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.location_lat)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.location_lng)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.phone_model)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MNImagesMsg value) throws IOException {
      MNImage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.imgs);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.location_lat);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.location_lng);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.phone_model);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MNImagesMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imgs.add(MNImage.ADAPTER.decode(reader)); break;
          case 2: builder.location_lat(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.location_lng(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.phone_model(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public MNImagesMsg redact(MNImagesMsg value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.imgs, MNImage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines an immutable protobuf message holding two float dimensions and a string id under tags 1
 * to 3, plus an ordered, repeated list of MNFace messages under tag 4. ImageBuilder collects
 * values into a mutable list, and build() hands them to the constructor, which stores an
 * unmodifiable copy. ImageAdapter encodes and decodes the message and delegates each face to
 * MNFace.ADAPTER. Tags it does not know are kept and written back after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class MNImage extends Message<MNImage, MNImage.ImageBuilder> {
  public static final ProtoAdapter<MNImage> ADAPTER = new ImageAdapter();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_IMAGE_WIDTH = 0.0F;

  public static final Float DEFAULT_IMAGE_HEIGHT = 0.0F;

  public static final String DEFAULT_IMGID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float image_width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float image_height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgId;

  /**
   * Each face is encoded as its own tag-4 record that holds a length-delimited MNFace.
   */
  @WireField(
      tag = 4,
      adapter = "elrefen.MNFace#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MNFace> faces;

  public MNImage(Float image_width, Float image_height, String imgId, List<MNFace> faces) {
    this(image_width, image_height, imgId, faces, ByteString.EMPTY);
  }

  public MNImage(Float image_width, Float image_height, String imgId, List<MNFace> faces, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_width = image_width;
    this.image_height = image_height;
    this.imgId = imgId;
    // The list is stored as an unmodifiable copy, so the message stays immutable even if the
    // caller's list changes later.
    this.faces = Internal.immutableCopyOf("faces", faces);
  }

  @Override
  public ImageBuilder newBuilder() {
    ImageBuilder builder = new ImageBuilder();
    builder.image_width = image_width;
    builder.image_height = image_height;
    builder.imgId = imgId;
    // The builder gets a mutable copy, so edits to builder.faces never reach this message.
    builder.faces = Internal.copyOf("faces", faces);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MNImage)) return false;
    MNImage o = (MNImage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_width, o.image_width)
        && Internal.equals(image_height, o.image_height)
        && Internal.equals(imgId, o.imgId)
        && faces.equals(o.faces);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_width != null ? image_width.hashCode() : 0);
      result = result * 37 + (image_height != null ? image_height.hashCode() : 0);
      result = result * 37 + (imgId != null ? imgId.hashCode() : 0);
      result = result * 37 + faces.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_width != null) builder.append(", image_width=").append(image_width);
    if (image_height != null) builder.append(", image_height=").append(image_height);
    if (imgId != null) builder.append(", imgId=").append(imgId);
    // An empty faces list is left out, so an image with nothing set prints as "MNImage{}".
    if (!faces.isEmpty()) builder.append(", faces=").append(faces);
    return builder.replace(0, 2, "MNImage{").append('}').toString();
  }

  public static final class ImageBuilder extends Message.Builder<MNImage, ImageBuilder> {
    public Float image_width;

    public Float image_height;

    public String imgId;

    public List<MNFace> faces;

    public ImageBuilder() {
      // The list starts out empty and mutable because decode appends each face to it directly.
      faces = Internal.newMutableList();
    }

    public ImageBuilder image_width(Float image_width) {
      this.image_width = image_width;
      return this;
    }

    public ImageBuilder image_height(Float image_height) {
      this.image_height = image_height;
      return this;
    }

    public ImageBuilder imgId(String imgId) {
      this.imgId = imgId;
      return this;
    }

    public ImageBuilder faces(List<MNFace> faces) {
      // A null element is rejected here. The list itself is kept by reference, not copied, so
      // later changes to the caller's list show up in the builder until build() copies it.
      Internal.checkElementsNotNull(faces);
      this.faces = faces;
      return this;
    }

    @Override
    public MNImage build() {
      return new MNImage(image_width, image_height, imgId, faces, super.buildUnknownFields());
    }
  }

  public static final class ImageAdapter extends ProtoAdapter<MNImage> {
    public ImageAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MNImage.class);
    }

    @Override
    public int encodedSize(MNImage value) {
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.image_width)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.image_height)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgId)
          + MNFace.ADAPTER.asRepeated().encodedSizeWithTag(4, value.faces)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MNImage value) throws IOException {
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.image_width);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.image_height);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgId);
      MNFace.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.faces);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MNImage decode(ProtoReader reader) throws IOException {
      ImageBuilder builder = new ImageBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_width(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.image_height(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.imgId(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record decodes one face and appends it, so faces keep the order in which
          // they appear in the input.
          case 4: builder.faces.add(MNFace.ADAPTER.decode(reader)); break;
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
    public MNImage redact(MNImage value) {
      ImageBuilder builder = value.newBuilder();
      // Each face is replaced by its MNFace.ADAPTER redaction, which strips that face's unknown
      // fields, and then this message's own unknown fields are dropped.
      Internal.redactElements(builder.faces, MNFace.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

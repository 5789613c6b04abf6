/*
 * Holds a protobuf-lite location message, with wire encoding and decoding. It has a
 * coordinate-system enum stored as its int number, longitude and latitude doubles, and two address
 * strings. The static setters write fields directly. The Builder calls them after copyOnWrite,
 * starting from the immutable DEFAULT_INSTANCE that getDefaultInstanceSingleton returns. writeTo
 * and getSerializedSize use identical skip conditions, so a field equal to its default contributes
 * no bytes. dynamicMethod serves the library's requests for new instances, builders, field
 * merging, stream parsing and the lazily created shared parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class LocationBody extends
        com.google.protobuf.GeneratedMessageLite<LocationBody, LocationBody.Builder> implements
        LocationInfoOrBuilder {
  /**
   * Strings start empty, not null, because serialization and VISIT call isEmpty() on them; lng_
   * and lat_ keep Java's default 0.0.
   */
  private LocationBody() {
    coordinateSystem_ = 0;
    address_ = "";
    detailedAddress_ = "";
  }
  public static final int COORDINATESYSTEM_FIELD_NUMBER = 1;
  /**
   * Stored as the raw enum number rather than a CoordinateType, so a number read from the wire
   * that matches no constant is kept and written back unchanged.
   */
  public int coordinateSystem_;
  /**
   * <code>CoordinateType coordinateSystem = 1;</code>
   */
  public static void setCoordinateSystem(
      LocationBody message, CoordinateType value) {
    if (value == null) {
      throw new NullPointerException();
    }

    // Null is refused before getNumber() is called; the stored value is the constant's number, not
    // the constant itself.
    message.coordinateSystem_ = value.getNumber();
  }
  public static final int LNG_FIELD_NUMBER = 2;
  public double lng_;
  /**
   * <code>double lng = 2;</code>
   */
  public static void setLng(LocationBody message, double value) {

    // No range check: NaN, infinities and out-of-range degrees are all stored and later written as
    // given.
    message.lng_ = value;
  }
  public static final int LAT_FIELD_NUMBER = 3;
  public double lat_;
  /**
   * <code>double lat = 3;</code>
   */
  public static void setLat(LocationBody message, double value) {

    message.lat_ = value;
  }
  public static final int ADDRESS_FIELD_NUMBER = 4;
  public String address_;
  /**
   * <code>string address = 4;</code>
   */
  public static void setAddress(
      LocationBody message, String value) {
    // Null is refused so address_ stays non-null for the isEmpty() checks; an empty string is
    // accepted and simply omitted on output.
    if (value == null) {
      throw new NullPointerException();
    }

    message.address_ = value;
  }
  public static final int DETAILEDADDRESS_FIELD_NUMBER = 5;
  public String detailedAddress_;
  /**
   * <code>string detailedAddress = 5;</code>
   */
  public static void setDetailedAddress(
      LocationBody message, String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    message.detailedAddress_ = value;
  }

  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Unlike the other fields, the enum's omission test compares against the WGS84 constant's
    // number rather than zero, and getSerializedSize repeats this exact test so the byte count
    // matches what is written.
    if (coordinateSystem_ != CoordinateType.WGS84.getNumber()) {
      output.writeEnum(1, coordinateSystem_);
    }
    // Comparing with 0D skips both 0.0 and -0.0, since -0.0 == 0.0 in Java; NaN compares unequal
    // and is written.
    if (lng_ != 0D) {
      output.writeDouble(2, lng_);
    }
    if (lat_ != 0D) {
      output.writeDouble(3, lat_);
    }
    if (!address_.isEmpty()) {
      output.writeString(4, address_);
    }
    if (!detailedAddress_.isEmpty()) {
      output.writeString(5, detailedAddress_);
    }
  }

  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A -1 in memoizedSerializedSize means not yet computed; otherwise the cached total is
    // returned directly.
    if (size != -1) return size;

    size = 0;
    if (coordinateSystem_ != CoordinateType.WGS84.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, coordinateSystem_);
    }
    if (lng_ != 0D) {
      // Each double is fixed64: 1 tag byte + 8 data bytes = 9, so setting both lng and lat adds
      // 18.
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(2, lng_);
    }
    if (lat_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(3, lat_);
    }
    if (!address_.isEmpty()) {
      // Example: address "Main St" (7 ASCII characters) costs 1 tag + 1 length + 7 = 9 bytes;
      // non-ASCII characters count by their UTF-8 byte length.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, address_);
    }
    if (!detailedAddress_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, detailedAddress_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LocationBody, Builder> implements
      LocationInfoOrBuilder {
    // Construct using com.galravan.photon.im.message.LocationBody.newBuilder()
    private Builder() {
      // The Builder starts from the frozen default, so every setter must copy before writing.
      super(LocationBody.getDefaultInstanceSingleton());
    }

    /**
     * <code>double lng = 2;</code>
     */
    public final Builder setLng(double value) {
      // copyOnWrite() comes first so changes land on the builder's own copy, never on the shared
      // default or a message already returned by build().
      copyOnWrite();
      LocationBody.setLng(instance, value);
      return this;
    }
    /**
     * <code>CoordinateType coordinateSystem = 1;</code>
     */
    public final Builder setCoordinateSystem(CoordinateType value) {
      copyOnWrite();
      LocationBody.setCoordinateSystem(instance, value);
      return this;
    }
    /**
     * <code>string address = 4;</code>
     */
    public final Builder setAddress(
        String value) {
      copyOnWrite();
      LocationBody.setAddress(instance, value);
      return this;
    }
    /**
     * <code>double lat = 3;</code>
     */
    public final Builder setLat(double value) {
      copyOnWrite();
      LocationBody.setLat(instance, value);
      return this;
    }
    /**
     * <code>string detailedAddress = 5;</code>
     */
    public final Builder setDetailedAddress(
        String value) {
      copyOnWrite();
      LocationBody.setDetailedAddress(instance, value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LocationBody();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        LocationBody other = (LocationBody) arg1;
        // Each field is passed with a flag for whether it differs from zero or empty, and the
        // merging visitor takes other's value only when other's flag is set; for coordinateSystem_
        // that flag is a plain != 0 test.
        coordinateSystem_ = visitor.visitInt(coordinateSystem_ != 0, coordinateSystem_,
            other.coordinateSystem_ != 0, other.coordinateSystem_);
        lng_ = visitor.visitDouble(lng_ != 0D, lng_,
            other.lng_ != 0D, other.lng_);
        lat_ = visitor.visitDouble(lat_ != 0D, lat_,
            other.lat_ != 0D, other.lat_);
        address_ = visitor.visitString(!address_.isEmpty(), address_,
            !other.address_.isEmpty(), other.address_);
        detailedAddress_ = visitor.visitString(!detailedAddress_.isEmpty(), detailedAddress_,
            !other.detailedAddress_.isEmpty(), other.detailedAddress_);
        MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Tag = (field << 3) | wire type: 8 is field 1 varint, 17 and 25 are fields 2 and 3 as
            // fixed64, 34 and 42 are fields 4 and 5 length-delimited; 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised fields are skipped and not kept; skipField returns false on an
                // end-group tag, which also ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();

                coordinateSystem_ = rawValue;
                break;
              }
              case 17: {

                // If the same tag appears twice, the later value overwrites the earlier one; this
                // holds for every scalar field here.
                lng_ = input.readDouble();
                break;
              }
              case 25: {

                lat_ = input.readDouble();
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                address_ = s;
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                detailedAddress_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Parse errors are rethrown unchecked with the partly filled message attached through
          // setUnfinishedMessage.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          // Double-checked locking with the volatile PARSER creates at most one parser, and other
          // threads see it fully built.
          synchronized (LocationBody.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static LocationBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final LocationBody DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LocationBody();
    // Freezing the default lets every builder and the parser share it as a starting template.
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Returns the default instance.
   */
  public static LocationBody getDefaultInstanceSingleton() {
    // Returns the same object as getDefaultInstance; the Builder constructor uses this one.
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LocationBody> PARSER;

  public static Parser<LocationBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

/*
 * Holds seven text fields describing a device, its operating system, carrier and app, and converts
 * them to and from the protocol buffer wire format. Instance setters change the fields directly,
 * while the nested Builder first copies its wrapped instance through copyOnWrite and then calls
 * those same setters. The protobuf lite runtime drives creation, merging, parsing and parser
 * lookup through dynamicMethod, and getSerializedSize and writeTo encode only the fields that are
 * not empty. A single immutable DEFAULT_INSTANCE, built once in the static block, backs every
 * parseFrom, newBuilder, clear method and new Builder.
 */
package app.device.info2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 设备信息
 */
public  final class DeviceInfo extends
        GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> {

    /**
     * Every field starts as the empty string, which this message treats as unset. Both the static
     * block and the NEW_MUTABLE_INSTANCE case create instances through this constructor.
     */
    public DeviceInfo() {
    }
    /**
     * Field 1, sent on the wire with tag 10, which is (1 << 3) | 2 for a length-delimited value.
     * An empty value is left out of both getSerializedSize and writeTo.
     */
    public String os_ = "";
    /**
     * 操作系统
     * </pre>
     *
     * <code>string os = 1;</code>
     */
    public String getOs() {
        // Returns the stored text as is, or "" when the field was never set or was cleared.
        return os_;
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string os = 1;</code>
     */
    public ByteString
    getOsBytes() {
        // Encodes the current text to UTF-8 and builds a new ByteString on every call. For
        // example, "Android" gives 7 bytes, and "" gives an empty ByteString.
        return ByteString.copyFromUtf8(os_);
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string os = 1;</code>
     */
    public final void setOs(
            String value) {
        // Null is rejected because getSerializedSize, writeTo and the VISIT merge all call isEmpty
        // on this field, and a null value would only fail later, during serialization.
        if (value == null) {
            throw new NullPointerException();
        }

        os_ = value;
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string os = 1;</code>
     */
    public final void clearOs() {

        // The default instance comes from the no-arg constructor and is never written to, so this
        // resets the field to "" and it then drops out of the encoded output.
        os_ = getDefaultInstance().getOs();
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string os = 1;</code>
     */
    public final void setOsBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 make this call throw before the assignment, so the field
        // keeps its previous value.
        checkByteStringIsUtf8(value);
        os_ = value.toStringUtf8();

    }

    /**
     * Field 2, wire tag 18 = (2 << 3) | 2. It follows the same empty-means-absent rule as os_.
     */
    public String osVer_ = "";
    /**
     * <pre>
     * 操作系统版本号
     * </pre>
     *
     * <code>string os_ver = 2;</code>
     */
    public String getOsVer() {
        return osVer_;
    }
    /**
     * <pre>
     * 操作系统版本号
     * </pre>
     *
     * <code>string os_ver = 2;</code>
     */
    public ByteString
    getOsVerBytes() {
        return ByteString.copyFromUtf8(osVer_);
    }
    /**
     * <pre>
     * 操作系统版本号
     * </pre>
     *
     * <code>string os_ver = 2;</code>
     */
    public final void setOsVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        osVer_ = value;
    }
    /**
     * <pre>
     * 操作系统版本号
     * </pre>
     *
     * <code>string os_ver = 2;</code>
     */
    public final void clearOsVer() {

        osVer_ = getDefaultInstance().getOsVer();
    }
    /**
     * <pre>
     * 操作系统版本号
     * </pre>
     *
     * <code>string os_ver = 2;</code>
     */
    public final void setOsVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        osVer_ = value.toStringUtf8();

    }

    /**
     * Field 3, wire tag 26 = (3 << 3) | 2.
     */
    public String device_ = "";
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    public String getDevice() {
        return device_;
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    public ByteString
    getDeviceBytes() {
        return ByteString.copyFromUtf8(device_);
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    public final void setDevice(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        device_ = value;
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    public final void clearDevice() {

        device_ = getDefaultInstance().getDevice();
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    public final void setDeviceBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        device_ = value.toStringUtf8();

    }

    /**
     * Field 4, wire tag 34 = (4 << 3) | 2.
     */
    public String deviceId_ = "";
    /**
     * <pre>
     * 设备标识
     * </pre>
     *
     * <code>string device_id = 4;</code>
     */
    public String getDeviceId() {
        return deviceId_;
    }
    /**
     * <pre>
     * 设备标识
     * </pre>
     *
     * <code>string device_id = 4;</code>
     */
    public ByteString
    getDeviceIdBytes() {
        return ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <pre>
     * 设备标识
     * </pre>
     *
     * <code>string device_id = 4;</code>
     */
    public final void setDeviceId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        deviceId_ = value;
    }
    /**
     * <pre>
     * 设备标识
     * </pre>
     *
     * <code>string device_id = 4;</code>
     */
    public final void clearDeviceId() {

        deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <pre>
     * 设备标识
     * </pre>
     *
     * <code>string device_id = 4;</code>
     */
    public final void setDeviceIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();

    }

    /**
     * Field 5, wire tag 42 = (5 << 3) | 2.
     */
    public String brand_ = "";
    /**
     * <pre>
     * 品牌
     * </pre>
     *
     * <code>string brand = 5;</code>
     */
    public String getBrand() {
        return brand_;
    }
    /**
     * <pre>
     * 品牌
     * </pre>
     *
     * <code>string brand = 5;</code>
     */
    public ByteString
    getBrandBytes() {
        return ByteString.copyFromUtf8(brand_);
    }
    /**
     * <pre>
     * 品牌
     * </pre>
     *
     * <code>string brand = 5;</code>
     */
    public final void setBrand(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        brand_ = value;
    }
    /**
     * <pre>
     * 品牌
     * </pre>
     *
     * <code>string brand = 5;</code>
     */
    public final void clearBrand() {

        brand_ = getDefaultInstance().getBrand();
    }
    /**
     * <pre>
     * 品牌
     * </pre>
     *
     * <code>string brand = 5;</code>
     */
    public final void setBrandBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        brand_ = value.toStringUtf8();

    }

    /**
     * Field 6, wire tag 50 = (6 << 3) | 2.
     */
    public String carrier_ = "";
    /**
     * <pre>
     * 网络运营商
     * </pre>
     *
     * <code>string carrier = 6;</code>
     */
    public String getCarrier() {
        return carrier_;
    }
    /**
     * <pre>
     * 网络运营商
     * </pre>
     *
     * <code>string carrier = 6;</code>
     */
    public ByteString
    getCarrierBytes() {
        return ByteString.copyFromUtf8(carrier_);
    }
    /**
     * <pre>
     * 网络运营商
     * </pre>
     *
     * <code>string carrier = 6;</code>
     */
    public final void setCarrier(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        carrier_ = value;
    }
    /**
     * <pre>
     * 网络运营商
     * </pre>
     *
     * <code>string carrier = 6;</code>
     */
    public final void clearCarrier() {

        carrier_ = getDefaultInstance().getCarrier();
    }
    /**
     * <pre>
     * 网络运营商
     * </pre>
     *
     * <code>string carrier = 6;</code>
     */
    public final void setCarrierBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        carrier_ = value.toStringUtf8();

    }

    /**
     * Field 7, wire tag 58 = (7 << 3) | 2, the last field number handled by the parsing and
     * writing code below.
     */
    public String appName_ = "";
    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>string app_name = 7;</code>
     */
    public String getAppName() {
        return appName_;
    }
    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>string app_name = 7;</code>
     */
    public ByteString
    getAppNameBytes() {
        return ByteString.copyFromUtf8(appName_);
    }
    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>string app_name = 7;</code>
     */
    public final void setAppName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appName_ = value;
    }
    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>string app_name = 7;</code>
     */
    public final void clearAppName() {

        appName_ = getDefaultInstance().getAppName();
    }
    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>string app_name = 7;</code>
     */
    public final void setAppNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        appName_ = value.toStringUtf8();

    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the lite runtime as the prototype. The
     * runtime creates a fresh instance and fills it through the MERGE_FROM_STREAM case, so
     * malformed input surfaces as InvalidProtocolBufferException or IOException.
     */
    public static DeviceInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The extension registry is passed through, but no field in this message is an extension, so
     * it has no effect on the result.
     */
    public static DeviceInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeviceInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeviceInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeviceInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read one after another from a single stream.
     */
    public static DeviceInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeviceInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared default instance. The builder does not copy it until the first setter
     * or clear runs, because each of those calls copyOnWrite first.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DeviceInfo prototype) {
        // The merge copies only the prototype's non-empty fields over the defaults, through the
        // VISIT case. With every field of the prototype set, the builder therefore starts as an
        // exact copy of it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * 设备信息
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DeviceInfo, Builder> {
        /**
         * The builder starts out wrapping the shared default instance. Every mutator calls
         * copyOnWrite before writing, so that shared instance is never modified.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 操作系统
         * </pre>
         *
         * <code>string os = 1;</code>
         */
        public String getOs() {
            // Builder getters read the wrapped instance directly and never copy, so reading is
            // cheap even after build().
            return instance.getOs();
        }
        /**
         * <pre>
         * 操作系统
         * </pre>
         *
         * <code>string os = 1;</code>
         */
        public ByteString
        getOsBytes() {
            return instance.getOsBytes();
        }
        /**
         * <pre>
         * 操作系统
         * </pre>
         *
         * <code>string os = 1;</code>
         */
        public Builder setOs(
                String value) {
            // copyOnWrite has to run before the write, so that a message already returned by
            // build() is replaced by a private copy instead of being changed underneath its
            // holder.
            copyOnWrite();
            instance.setOs(value);
            return this;
        }
        /**
         * <pre>
         * 操作系统
         * </pre>
         *
         * <code>string os = 1;</code>
         */
        public Builder clearOs() {
            copyOnWrite();
            instance.clearOs();
            return this;
        }
        /**
         * <pre>
         * 操作系统
         * </pre>
         *
         * <code>string os = 1;</code>
         */
        public Builder setOsBytes(
                ByteString value) {
            copyOnWrite();
            // The UTF-8 check happens inside the instance setter, after the copy. An invalid value
            // therefore throws with this builder's field unchanged.
            instance.setOsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 操作系统版本号
         * </pre>
         *
         * <code>string os_ver = 2;</code>
         */
        public String getOsVer() {
            return instance.getOsVer();
        }
        /**
         * <pre>
         * 操作系统版本号
         * </pre>
         *
         * <code>string os_ver = 2;</code>
         */
        public ByteString
        getOsVerBytes() {
            return instance.getOsVerBytes();
        }
        /**
         * <pre>
         * 操作系统版本号
         * </pre>
         *
         * <code>string os_ver = 2;</code>
         */
        public Builder setOsVer(
                String value) {
            // Same order as setOs: copy first, then let the instance setter reject null.
            copyOnWrite();
            instance.setOsVer(value);
            return this;
        }
        /**
         * <pre>
         * 操作系统版本号
         * </pre>
         *
         * <code>string os_ver = 2;</code>
         */
        public Builder clearOsVer() {
            copyOnWrite();
            instance.clearOsVer();
            return this;
        }
        /**
         * <pre>
         * 操作系统版本号
         * </pre>
         *
         * <code>string os_ver = 2;</code>
         */
        public Builder setOsVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOsVerBytes(value);
            return this;
        }

        /**
         * <pre>
         * 设备型号
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public String getDevice() {
            return instance.getDevice();
        }
        /**
         * <pre>
         * 设备型号
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public ByteString
        getDeviceBytes() {
            return instance.getDeviceBytes();
        }
        /**
         * <pre>
         * 设备型号
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder setDevice(
                String value) {
            // Returns this builder so that calls can be chained, for example
            // newBuilder().setDevice(d).setBrand(b).
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }
        /**
         * <pre>
         * 设备型号
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder clearDevice() {
            copyOnWrite();
            instance.clearDevice();
            return this;
        }
        /**
         * <pre>
         * 设备型号
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder setDeviceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDeviceBytes(value);
            return this;
        }

        /**
         * <pre>
         * 设备标识
         * </pre>
         *
         * <code>string device_id = 4;</code>
         */
        public String getDeviceId() {
            return instance.getDeviceId();
        }
        /**
         * <pre>
         * 设备标识
         * </pre>
         *
         * <code>string device_id = 4;</code>
         */
        public ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }
        /**
         * <pre>
         * 设备标识
         * </pre>
         *
         * <code>string device_id = 4;</code>
         */
        public Builder setDeviceId(
                String value) {
            // The null check happens in the instance setter after copyOnWrite, so a rejected null
            // still leaves the builder holding an unchanged copy.
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }
        /**
         * <pre>
         * 设备标识
         * </pre>
         *
         * <code>string device_id = 4;</code>
         */
        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }
        /**
         * <pre>
         * 设备标识
         * </pre>
         *
         * <code>string device_id = 4;</code>
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDeviceIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 品牌
         * </pre>
         *
         * <code>string brand = 5;</code>
         */
        public String getBrand() {
            return instance.getBrand();
        }
        /**
         * <pre>
         * 品牌
         * </pre>
         *
         * <code>string brand = 5;</code>
         */
        public ByteString
        getBrandBytes() {
            return instance.getBrandBytes();
        }
        /**
         * <pre>
         * 品牌
         * </pre>
         *
         * <code>string brand = 5;</code>
         */
        public Builder setBrand(
                String value) {
            copyOnWrite();
            instance.setBrand(value);
            return this;
        }
        /**
         * <pre>
         * 品牌
         * </pre>
         *
         * <code>string brand = 5;</code>
         */
        public Builder clearBrand() {
            copyOnWrite();
            instance.clearBrand();
            return this;
        }
        /**
         * <pre>
         * 品牌
         * </pre>
         *
         * <code>string brand = 5;</code>
         */
        public Builder setBrandBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBrandBytes(value);
            return this;
        }

        /**
         * <pre>
         * 网络运营商
         * </pre>
         *
         * <code>string carrier = 6;</code>
         */
        public String getCarrier() {
            return instance.getCarrier();
        }
        /**
         * <pre>
         * 网络运营商
         * </pre>
         *
         * <code>string carrier = 6;</code>
         */
        public ByteString
        getCarrierBytes() {
            return instance.getCarrierBytes();
        }
        /**
         * <pre>
         * 网络运营商
         * </pre>
         *
         * <code>string carrier = 6;</code>
         */
        public Builder setCarrier(
                String value) {
            // Follows the same copy-then-delegate pattern as every other builder mutator.
            copyOnWrite();
            instance.setCarrier(value);
            return this;
        }
        /**
         * <pre>
         * 网络运营商
         * </pre>
         *
         * <code>string carrier = 6;</code>
         */
        public Builder clearCarrier() {
            copyOnWrite();
            instance.clearCarrier();
            return this;
        }
        /**
         * <pre>
         * 网络运营商
         * </pre>
         *
         * <code>string carrier = 6;</code>
         */
        public Builder setCarrierBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCarrierBytes(value);
            return this;
        }

        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * <code>string app_name = 7;</code>
         */
        public String getAppName() {
            return instance.getAppName();
        }
        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * <code>string app_name = 7;</code>
         */
        public ByteString
        getAppNameBytes() {
            return instance.getAppNameBytes();
        }
        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * <code>string app_name = 7;</code>
         */
        public Builder setAppName(
                String value) {
            // app_name is field 7, the last field that the builder exposes.
            copyOnWrite();
            instance.setAppName(value);
            return this;
        }
        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * <code>string app_name = 7;</code>
         */
        public Builder clearAppName() {
            copyOnWrite();
            instance.clearAppName();
            return this;
        }
        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * <code>string app_name = 7;</code>
         */
        public Builder setAppNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppNameBytes(value);
            return this;
        }

    }
    /**
     * The single entry point through which the lite runtime asks this message for instances,
     * builders, merges, parsing and its parser. arg0 and arg1 mean different things for each
     * MethodToInvoke value.
     */
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeviceInfo();
            }
            // The runtime treats a non-null result as initialized. This message has no required
            // fields, so there is nothing to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Every field is an immutable String and there are no list or map fields to freeze, so
            // this case has nothing to do.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Visits all seven fields, pairing each field of this instance with the same field of
            // other, and "has" means non-empty. During a merge a non-empty value from other
            // replaces this one. For example, os_ "Android" merged with other.os_ "" stays
            // "Android", but merged with "iOS" it becomes "iOS".
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                os_ = visitor.visitString(!os_.isEmpty(), os_,
                        !other.os_.isEmpty(), other.os_);
                osVer_ = visitor.visitString(!osVer_.isEmpty(), osVer_,
                        !other.osVer_.isEmpty(), other.osVer_);
                device_ = visitor.visitString(!device_.isEmpty(), device_,
                        !other.device_.isEmpty(), other.device_);
                deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                brand_ = visitor.visitString(!brand_.isEmpty(), brand_,
                        !other.brand_.isEmpty(), other.brand_);
                carrier_ = visitor.visitString(!carrier_.isEmpty(), carrier_,
                        !other.carrier_.isEmpty(), other.carrier_);
                appName_ = visitor.visitString(!appName_.isEmpty(), appName_,
                        !other.appName_.isEmpty(), other.appName_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {

                }
                // Returns this instance so the runtime can use the merged or compared result.
                return this;
            }
            // Reads tags until the end of input, or until skipField reports an end-group tag. Each
            // known tag overwrites its field, so when a field appears twice the later value wins.
            // Tags that do not match a known field are skipped, and their data is not stored.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 once the input is exhausted, and that ends the loop
                        // through case 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // A false result marks an end-group tag, which also ends this
                                // message's data.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Fails with InvalidProtocolBufferException when the bytes are not
                                // valid UTF-8, which keeps the getters' UTF-8 contract for parsed
                                // data too.
                                String s = input.readStringRequireUtf8();

                                os_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                osVer_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                device_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                deviceId_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                brand_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                carrier_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                appName_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled instance to the exception and wraps it
                        // unchecked, because dynamicMethod cannot declare checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is turned into an InvalidProtocolBufferException
                        // with the same message, so every parse failure reaches the caller in the
                        // same wrapped form.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Control also reaches this case by falling through from MERGE_FROM_STREAM once its
            // loop ends, so that case returns the default instance. The parsed data itself stays
            // in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: PARSER is volatile, so a parser published by one thread is
            // fully visible to the others. The lock ensures that at most one parser is created,
            // even under a race.
            case GET_PARSER: {
                com.google.protobuf.Parser<DeviceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<
                                            DeviceInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any MethodToInvoke value not handled above is rejected here.
            default:
                throw new UnsupportedOperationException();
        }
    }


    /**
     * Sums the encoded bytes of every non-empty field and caches the total in
     * memoizedSerializedSize. Any value other than -1 is returned straight from that cache. For
     * example, os_ "Android" costs 1 tag byte (10), 1 length byte (7) and 7 data bytes, 9 in
     * total, and an instance with every field empty has size 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!os_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getOs());
        }
        if (!osVer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getOsVer());
        }
        if (!device_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDevice());
        }
        if (!deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDeviceId());
        }
        if (!brand_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getBrand());
        }
        if (!carrier_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getCarrier());
        }
        if (!appName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getAppName());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Skips exactly the same empty fields as getSerializedSize and writes the fields in ascending
     * field-number order, so the bytes written match the computed size. For example, os_ "Android"
     * is written as 0x0A, then 0x07, then the 7 UTF-8 bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!os_.isEmpty()) {
            output.writeString(1, getOs());
        }
        if (!osVer_.isEmpty()) {
            output.writeString(2, getOsVer());
        }
        if (!device_.isEmpty()) {
            output.writeString(3, getDevice());
        }
        if (!deviceId_.isEmpty()) {
            output.writeString(4, getDeviceId());
        }
        if (!brand_.isEmpty()) {
            output.writeString(5, getBrand());
        }
        if (!carrier_.isEmpty()) {
            output.writeString(6, getCarrier());
        }
        if (!appName_.isEmpty()) {
            output.writeString(7, getAppName());
        }
    }

    /**
     * Shared by parseFrom, newBuilder, the clear methods, the Builder constructor and
     * GET_DEFAULT_INSTANCE. It must never be changed, because every one of those users relies on
     * it staying all-empty.
     */
    public static final DeviceInfo DEFAULT_INSTANCE;
    static {
        DeviceInfo defaultInstance = new DeviceInfo();
        // Marks the instance immutable before it is published. Builders that wrap it therefore
        // copy it before any write.
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Remains null until the first GET_PARSER request, which creates it lazily.
     */
    public static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;

    /**
     * Reaches the GET_PARSER case through the runtime, so the first call creates the shared parser
     * and later calls return that same object.
     */
    public static com.google.protobuf.Parser<DeviceInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

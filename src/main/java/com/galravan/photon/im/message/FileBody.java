/*
 * Protobuf-lite message that describes a file by name, size, hash algorithm, hash and URL, with a
 * Builder to construct it. The static setters write the public fields directly. The Builder calls
 * them only after copyOnWrite, so a message that has already been built is not changed in place.
 * dynamicMethod is the single dispatch point the lite runtime uses to create instances, merge from
 * another message, parse from a stream and look up the parser. getSerializedSize and writeTo apply
 * the same rule, leaving out any field equal to its default, so the two must stay in step.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class FileBody extends GeneratedMessageLite<com.galravan.photon.im.message.FileBody, com.galravan.photon.im.message.FileBody.Builder> implements FileInfoOrBuilder {
   /**
    * Shared immutable empty message, created in the static block; it backs getDefaultInstance, the
    * Builder's starting point and the parser.
    */
   private static final com.galravan.photon.im.message.FileBody DEFAULT_INSTANCE;
   /**
    * Built lazily on the first GET_PARSER call; volatile so the double-checked lock publishes a
    * fully constructed parser to other threads.
    */
   private static volatile Parser<com.galravan.photon.im.message.FileBody> PARSER;
   public static final int NAME_FIELD_NUMBER = 1;
   /**
    * The defaults (empty string, 0) double as "unset": serialization and VISIT treat them as
    * absent.
    */
   public String name_ = "";
   public static final int SIZE_FIELD_NUMBER = 2;
   public long size_;
   public static final int HASHALG_FIELD_NUMBER = 3;
   /**
    * Holds the enum's wire number rather than a HashAlgorithm object, so any number read from the
    * stream is kept as it came.
    */
   public int hashAlg_;
   public static final int HASH_FIELD_NUMBER = 4;
   public String hash_ = "";
   public static final int URL_FIELD_NUMBER = 5;
   public String url_ = "";

   /**
    * Private; the shown code creates instances only for DEFAULT_INSTANCE and NEW_MUTABLE_INSTANCE.
    */
   private FileBody() {
   }

   public static com.galravan.photon.im.message.FileBody.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Mutates the given message directly; a null value throws NullPointerException before anything
    * is written.
    */
   public static void setUrl(com.galravan.photon.im.message.FileBody message, String value) {
      Objects.requireNonNull(value);

      message.url_ = value;
   }

   /**
    * No range check: negative sizes are accepted and encoded as int64 varints, which take ten
    * bytes each.
    */
   public static void setSize(com.galravan.photon.im.message.FileBody message, long fileSize) {
      message.size_ = fileSize;
   }

   public static void setName(com.galravan.photon.im.message.FileBody message, String name) {
      Objects.requireNonNull(name);

      message.name_ = name;
   }

   /**
    * Stores hashAlg.getNumber(); passing HashAlgorithm.NONE makes the field drop out of
    * serialization.
    */
   public static void setHashAlg(com.galravan.photon.im.message.FileBody message, HashAlgorithm hashAlg) {
      Objects.requireNonNull(hashAlg);

      message.hashAlg_ = hashAlg.getNumber();
   }

   public static void setHash(com.galravan.photon.im.message.FileBody message, String hash) {
      Objects.requireNonNull(hash);

      message.hash_ = hash;
   }

   public static Parser<com.galravan.photon.im.message.FileBody> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static com.galravan.photon.im.message.FileBody getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static com.galravan.photon.im.message.FileBody defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
      // Set only by the MERGE_FROM_STREAM read loop, which it ends.
      boolean _done_ = false;
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new com.galravan.photon.im.message.FileBody();
         // A non-null result reports the message as initialized; no field is checked here.
         case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
         // Nothing to freeze, because every field is a String or a primitive.
         case MAKE_IMMUTABLE:
            return null;
         case NEW_BUILDER:
            return new Builder((byte) 0);
         // Merges other into this message field by field; each side gets a "present" flag
         // (non-empty or non-zero), so with MergeFromVisitor a default value in other leaves this
         // field unchanged.
         case VISIT:
            Visitor visitor = (Visitor)arg1;
            com.galravan.photon.im.message.FileBody other = (com.galravan.photon.im.message.FileBody)arg2;
            this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
            this.size_ = visitor.visitLong(this.size_ != 0L, this.size_, other.size_ != 0L, other.size_);
            this.hashAlg_ = visitor.visitInt(this.hashAlg_ != 0, this.hashAlg_, other.hashAlg_ != 0, other.hashAlg_);
            this.hash_ = visitor.visitString(!this.hash_.isEmpty(), this.hash_, !other.hash_.isEmpty(), other.hash_);
            this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
            MergeFromVisitor visitInfo = MergeFromVisitor.INSTANCE;

            return this;
         // Reads tags until end of input (tag 0) or until skipField refuses one; a repeated field
         // is overwritten, so its last occurrence wins.
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg1;

            while(!_done_) {
               try {
                  // tag = (field number << 3) | wire type
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        _done_ = true;
                        break;
                     // 10 = field 1 << 3 | wire type 2 (length-delimited); 34 and 42 decode the
                     // same way to fields 4 and 5.
                     case 10:
                        // Invalid UTF-8 throws InvalidProtocolBufferException, which is caught
                        // below.
                        this.name_ = input.readStringRequireUtf8();
                        break;
                     // 16 = field 2 << 3 | wire type 0 (varint); 24 is field 3, also a varint.
                     case 16:
                        this.size_ = input.readInt64();
                        break;
                     case 24:
                        this.hashAlg_ = input.readEnum();
                        break;
                     case 34:
                        this.hash_ = input.readStringRequireUtf8();
                        break;
                     case 42:
                        this.url_ = input.readStringRequireUtf8();
                        break;
                     // Unknown fields are skipped and not kept; skipField returns false on an
                     // end-group tag, which stops the loop.
                     default:
                        if (!input.skipField(tag)) {
                           _done_ = true;
                        }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Fields read so far stay in this message and are attached to the exception,
                  // which is wrapped as unchecked because dynamicMethod declares no IOException.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  // Plain I/O failures become InvalidProtocolBufferException, so the wrapper
                  // always carries one exception type.
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            }
         // Reached by fall-through once the read loop ends, so MERGE_FROM_STREAM returns the
         // default instance.
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked locking: the unsynchronized read skips the lock once PARSER is set,
            // and the second check stops two threads from each creating a parser.
            if (PARSER == null) {
               synchronized(com.galravan.photon.im.message.FileBody.class) {
                  if (PARSER == null) {
                     PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final int getSerializedSize() {
      // -1 means the size has not been computed yet; any other value is returned without
      // recomputing.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;
      // Example: name "a.txt" alone costs 1 tag byte + 1 length byte + 5 bytes = 7.
      if (!this.name_.isEmpty()) {
         size += CodedOutputStream.computeStringSize(1, this.name_);
      }
      if (this.size_ != 0L) {
         size += CodedOutputStream.computeInt64Size(2, this.size_);
      }
      // An enum equal to NONE's number is omitted, the same test writeTo uses.
      if (this.hashAlg_ != HashAlgorithm.NONE.getNumber()) {
         size += CodedOutputStream.computeEnumSize(3, this.hashAlg_);
      }
      if (!this.hash_.isEmpty()) {
         size += CodedOutputStream.computeStringSize(4, this.hash_);
      }
      if (!this.url_.isEmpty()) {
         size += CodedOutputStream.computeStringSize(5, this.url_);
      }
      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Writes fields in ascending number order under the same skip conditions as
      // getSerializedSize, so the bytes written match the memoized size.
      if (!this.name_.isEmpty()) {
         output.writeString(1, this.name_);
      }
      if (this.size_ != 0L) {
         output.writeInt64(2, this.size_);
      }
      if (this.hashAlg_ != HashAlgorithm.NONE.getNumber()) {
         output.writeEnum(3, this.hashAlg_);
      }
      if (!this.hash_.isEmpty()) {
         output.writeString(4, this.hash_);
      }
      if (!this.url_.isEmpty()) {
         output.writeString(5, this.url_);
      }
   }

   static {
      // Frozen at class load; makeImmutable dispatches MAKE_IMMUTABLE, which has nothing to do for
      // these fields.
      DEFAULT_INSTANCE = new com.galravan.photon.im.message.FileBody();
      DEFAULT_INSTANCE.makeImmutable();
   }

   /**
    * Each setter calls copyOnWrite first, so its edit goes to the builder's own copy rather than
    * to DEFAULT_INSTANCE or a message already built.
    */
   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.galravan.photon.im.message.FileBody, com.galravan.photon.im.message.FileBody.Builder> implements FileInfoOrBuilder {
      private Builder() {
         super(com.galravan.photon.im.message.FileBody.defaultInstance());
      }

      /**
       * The byte argument is ignored; it lets dynamicMethod's NEW_BUILDER reach the private
       * constructor.
       */
      public Builder(byte unused) {
         this();
      }

      /**
       * Returns this for chaining; the string and enum setters throw NullPointerException on null
       * through the static setters.
       */
      public final FileBody.Builder setSize(long size) {
         this.copyOnWrite();
         com.galravan.photon.im.message.FileBody.setSize(this.instance, size);
         return this;
      }

      public final com.galravan.photon.im.message.FileBody.Builder setHashAlg(HashAlgorithm hashAlg) {
         this.copyOnWrite();
         com.galravan.photon.im.message.FileBody.setHashAlg(this.instance, hashAlg);
         return this;
      }

      public final com.galravan.photon.im.message.FileBody.Builder setName(String value) {
         this.copyOnWrite();
         com.galravan.photon.im.message.FileBody.setName(this.instance, value);
         return this;

      }

      public final com.galravan.photon.im.message.FileBody.Builder setHash(String hash) {
         this.copyOnWrite();
         com.galravan.photon.im.message.FileBody.setHash(this.instance, hash);
         return this;
      }

      public final com.galravan.photon.im.message.FileBody.Builder setUrl(String url) {
         this.copyOnWrite();
         com.galravan.photon.im.message.FileBody.setUrl(this.instance, url);
         return this;
      }

   }
}

/*
 * Builds the pieces of a multipart/form-data body: a random boundary picked once per instance, the
 * boundary line that opens every part, and the header lines of a file part. Every piece is
 * returned as bytes ready to write, so one instance must serve a whole body and every part of it
 * must use the same boundary.
 */
package com.brivofen.nfc.net;

import java.nio.charset.Charset;
import java.util.Random;

/**
 * multipart/form-data请求体的分隔线和各部分头（FilePart用它生成文件部分的头）
 */
class SimpleMultipartEntity
{
  /**
   * Header lines are ASCII, so US-ASCII gives one byte per character.
   */
  static final byte[] CR_LF = "\r\n".getBytes(Charset.forName("US-ASCII"));
  static final byte[] TRANSFER_ENCODING_BINARY = "Content-Transfer-Encoding: binary\r\n".getBytes(Charset.forName("US-ASCII"));

  /**
   * 64 symbols; the 30 picks give about 180 random bits, enough that the boundary is unlikely to
   * occur in the part data.
   */
  private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

  final String boundary;
  /** "--boundary\r\n"，每个部分以它开始 */
  final byte[] boundaryLine;

  SimpleMultipartEntity()
  {
    StringBuilder buf = new StringBuilder();
    Random rand = new Random();
    for (int i = 0; i < 30; i++)
    {
      buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
    }
    boundary = buf.toString();
    boundaryLine = ("--" + boundary + "\r\n").getBytes(Charset.forName("US-ASCII"));
  }

  byte[] createContentDisposition(String key, String fileName)
  {
    // Encoded as UTF-8, unlike the other headers, so a non-ASCII key or file name is kept instead
    // of being replaced by '?'. Neither value is escaped.
    return ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n")
        .getBytes(Charset.forName("UTF-8"));
  }

  byte[] createContentType(String type)
  {
    return ("Content-Type: " + type + "\r\n").getBytes(Charset.forName("US-ASCII"));
  }
}

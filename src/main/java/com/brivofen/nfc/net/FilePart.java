/*
 * Holds one file of a multipart request body with its precomputed part header: the boundary line,
 * content disposition, content type, binary transfer encoding and a closing CR LF. The owning
 * entity produces most of those bytes.
 */
package com.brivofen.nfc.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

final class FilePart
{
  public File file;
  public byte[] header;
  final SimpleMultipartEntity entity;
  
  public FilePart(SimpleMultipartEntity multipartEntity, String boundary, File f, String contentType)
  {
    // The entity must be set before createHeader runs, because the header reads the entity's
    // boundary line and helper methods.
    entity = multipartEntity;
    header = createHeader(boundary, f.getName(), contentType);
    file = f;
  }
  
  private byte[] createHeader(String boundary, String filename, String contentType)
  {
    ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
    try
    {
      headerStream.write(entity.boundaryLine);
      headerStream.write(entity.createContentDisposition(boundary, filename));
      headerStream.write(entity.createContentType(contentType));
      headerStream.write(SimpleMultipartEntity.TRANSFER_ENCODING_BINARY);
      headerStream.write(SimpleMultipartEntity.CR_LF);
    }
    catch (IOException e)
    {
      Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
    }
    return headerStream.toByteArray();
  }
}

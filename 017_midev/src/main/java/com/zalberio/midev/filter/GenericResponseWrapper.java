package com.zalberio.midev.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A response wrapper that keeps the body in memory, whether it is written through
 * {@link #getOutputStream()} or {@link #getWriter()}, until the caller takes it with {@link #getDataStream()}.
 */
public class GenericResponseWrapper extends HttpServletResponseWrapper
{
	private final ByteArrayOutputStream m_data = new ByteArrayOutputStream();
	private ServletOutputStream m_output;
	private PrintWriter m_writer;

	public GenericResponseWrapper(HttpServletResponse response)
	{
		super(response);
	}

	/**
	 * Returns the bytes written so far.
	 */
	public byte[] getDataStream()
	{
		if (m_writer != null)
		{
			m_writer.flush();
		}
		return m_data.toByteArray();
	}

	/**
	 * Drops the bytes written so far.
	 */
	public void resetOutputStream()
	{
		if (m_writer != null)
		{
			m_writer.flush();
		}
		m_data.reset();
	}

	@Override
	public ServletOutputStream getOutputStream()
	{
		if (m_output == null)
		{
			m_output = new ServletOutputStream()
			{
				@Override
				public void write(int b)
				{
					m_data.write(b);
				}

				@Override
				public void write(byte[] b, int off, int len)
				{
					m_data.write(b, off, len);
				}

				@Override
				public boolean isReady()
				{
					return true;
				}

				@Override
				public void setWriteListener(WriteListener listener)
				{
				}
			};
		}
		return m_output;
	}

	@Override
	public PrintWriter getWriter() throws IOException
	{
		if (m_writer == null)
		{
			m_writer = new PrintWriter(new OutputStreamWriter(m_data, getCharacterEncoding()));
		}
		return m_writer;
	}

	@Override
	public void flushBuffer()
	{
		if (m_writer != null)
		{
			m_writer.flush();
		}
	}
}

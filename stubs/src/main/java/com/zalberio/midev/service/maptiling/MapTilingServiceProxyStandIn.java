// Stand-in for the map-tiling engine behind the map-tiling REST service (the engine is not part of this code).
// Each named map is a web Mercator tile grid (001 TileGrid, levels 1..maxLevel); descriptions, tile bounds and
// coordinate conversions are computed on that grid, and tiles come from the renderer stand-in, kept in the tile
// cache (TileStore) when the cache is started and enabled.
package com.zalberio.midev.service.maptiling;

import static com.zalberio.midev.service.maptiling.rest.MapTilingKeys.*;

import com.pb.lisdk.maptiling.ITileCoordinate;
import com.pb.lisdk.maptiling.ITileCoordinateRange;
import com.pb.lisdk.maptiling.ITileGrid;
import com.pb.lisdk.maptiling.TileGridBuilder;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.render.TileRenderer;
import com.zalberio.midev.service.maptiling.cache.Cache;
import com.zalberio.midev.service.maptiling.cache.TileStore;
import com.zalberio.midev.service.maptiling.rest.TileCache;
import com.zalberio.midev.service.maptiling.rest.operations.GetTileResponse;
import com.zalberio.midev.service.maptiling.rest.operations.MimeMapping;

import java.awt.Point;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.NotFoundException;

/**
 * Every operation first checks that the map named in the request is in the constructor's list, and
 * an unknown map gives a 404. Numeric parameters are parsed as doubles and truncated to int, and
 * grid failures become 400s through run. For a tile, the cache key is map/level/column/row.output.
 * The TileStore is read only when the request's cache flag is Boolean.TRUE and there is no
 * RefreshCache property; otherwise the tile is rendered and, with a store, written back. getCache
 * makes a new TileCache instance on each call and gives null on any exception, so isCacheEnabled
 * reports only whether one can be made.
 */
public final class MapTilingServiceProxyStandIn implements IMapTilingServiceProxy
{
	private final List<String> m_maps;
	private final ITileGrid m_grid;

	public MapTilingServiceProxyStandIn(List<String> maps, int maxLevel)
	{
		m_maps = maps;
		m_grid = TileGridBuilder.webMercatorGrid().withLevels(1, maxLevel).build();
	}

	@Override
	public Object getEnvinsaMaps(Properties in)
	{
		return m_maps;
	}

	@Override
	public Object getEnvinsaDescription(Properties in)
	{
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put(KEY_MAP_NAME, getMap(in));
		result.put(KEY_MAP_COORDSYS, m_grid.getBounds().getSpatialInfo().getCoordSys().getCodes().getFirstCode("epsg").toString());
		result.put(KEY_MAP_BOUNDS, bounds(m_grid.getBounds()));
		result.put(KEY_MAP_MINIMUM_LEVEL, m_grid.getMinLevel());
		result.put(KEY_MAP_MAXIMUM_LEVEL, m_grid.getMaxLevel());
		result.put(KEY_MAP_TILE_WIDTH, m_grid.getTileSize().width);
		result.put(KEY_MAP_TILE_HEIGHT, m_grid.getTileSize().height);
		result.put(KEY_MAP_OUTPUT_TYPES, Arrays.asList("png", "jpeg", "gif"));
		return result;
	}

	@Override
	public Object getLevelDescription(Properties in)
	{
		getMap(in);
		int level = number(in, KEY_LEVEL);
		ITileCoordinateRange range = run(() -> m_grid.tileRangeForLevel(level));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put(KEY_LEVEL, level);
		result.put("columns", range.getColumnCount());
		result.put("rows", range.getRowCount());
		return result;
	}

	@Override
	public Object getTileBounds(Properties in)
	{
		return bounds(getTile(in).getBounds());
	}

	@Override
	public Object convertScreenToMapCoordOperation(Properties in)
	{
		getMap(in);
		IPoint point = run(() -> m_grid.toMapCoordinates(new Point(number(in, KEY_SCREENX), number(in, KEY_SCREENY)), number(in, KEY_LEVEL)));
		return pair(KEY_WORLDX, point.getX(), KEY_WORLDY, point.getY());
	}

	@Override
	public Object convertScreenToTileCoordOperation(Properties in)
	{
		getMap(in);
		ITileCoordinate tile = run(() -> m_grid.tileForScreenCoordinates(new Point(number(in, KEY_SCREENX), number(in, KEY_SCREENY)), number(in, KEY_LEVEL)));
		return pair(KEY_COLUMN, tile.getColumn(), KEY_ROW, tile.getRow());
	}

	@Override
	public Object convertMapToTileCoordOperation(Properties in)
	{
		getMap(in);
		ITileCoordinate tile = run(() -> m_grid.tileForPoint(mapPoint(in), number(in, KEY_LEVEL)));
		return pair(KEY_COLUMN, tile.getColumn(), KEY_ROW, tile.getRow());
	}

	@Override
	public Object convertMapToScreenCoordOperation(Properties in)
	{
		getMap(in);
		Point point = run(() -> m_grid.toScreenCoordinates(mapPoint(in), number(in, KEY_LEVEL)));
		return pair(KEY_SCREENX, point.x, KEY_SCREENY, point.y);
	}

	@Override
	public boolean isCacheEnabled()
	{
		return getCache() != null;
	}

	@Override
	public GetTileResponse getEnvinsaTile(Properties in)
	{
		ITileCoordinate tile = getTile(in);
		String output = in.getProperty(KEY_OUTPUT, "png");
		String mime = MimeMapping.getMimeForType(output);
		if (mime == null || !mime.startsWith("image/"))
		{
			throw new BadRequestException("Unsupported output type: " + output);
		}
		String key = getMap(in) + "/" + in.getProperty(KEY_LEVEL) + "/" + tile.getColumn() + "/" + tile.getRow() + "." + output;
		TileStore store = Boolean.TRUE.equals(in.get(KEY_CACHE_ENABLED)) ? (TileStore)getCache() : null;
		try
		{
			byte[] image = store == null || in.containsKey("RefreshCache") ? null : store.get(key);
			if (image == null)
			{
				image = TileRenderer.render(m_grid.getTileSize().width, m_grid.getTileSize().height, mime, key);
				if (store != null)
				{
					store.put(key, image);
				}
			}
			return new GetTileResponse(image, null);
		}
		catch (java.io.IOException e)
		{
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static Cache getCache()
	{
		try
		{
			return TileCache.newInstance();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private ITileCoordinate getTile(Properties in)
	{
		getMap(in);
		return run(() -> m_grid.newTileCoordinate(number(in, KEY_ROW), number(in, KEY_COLUMN), number(in, KEY_LEVEL)));
	}

	private String getMap(Properties in)
	{
		String name = in.getProperty(KEY_NAME);
		if (!m_maps.contains(name))
		{
			throw new NotFoundException("Unknown map: " + name);
		}
		return name;
	}

	private IPoint mapPoint(Properties in)
	{
		return new com.zalberio.midev.geometry.impl.Point(m_grid.getBounds().getSpatialInfo(),
				new DirectPosition(decimal(in, KEY_WORLDX), decimal(in, KEY_WORLDY)));
	}

	/** Runs a grid operation; a level, row, column or point outside the grid is a bad request. */
	private static <T> T run(java.util.function.Supplier<T> operation)
	{
		try
		{
			return operation.get();
		}
		catch (RuntimeException e)
		{
			if (e instanceof javax.ws.rs.WebApplicationException)
			{
				throw e;
			}
			throw new BadRequestException(e.getMessage());
		}
	}

	private static int number(Properties in, String key)
	{
		return (int)decimal(in, key);
	}

	private static double decimal(Properties in, String key)
	{
		try
		{
			return Double.parseDouble(in.getProperty(key));
		}
		catch (RuntimeException e)
		{
			throw new BadRequestException("Parameter " + key + " must be a number: " + in.getProperty(key));
		}
	}

	private static Map<String, Object> bounds(Envelope envelope)
	{
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("minX", envelope.getLLX());
		result.put("minY", envelope.getLLY());
		result.put("maxX", envelope.getURX());
		result.put("maxY", envelope.getURY());
		return result;
	}

	private static Map<String, Object> pair(String key1, Object value1, String key2, Object value2)
	{
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put(key1, value1);
		result.put(key2, value2);
		return result;
	}
}

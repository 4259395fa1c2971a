package com.zalberio.midev.service.mapping.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.zalberio.midev.service.mapping.v1
 * package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _RenderInlineNamedMapResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderInlineNamedMapResponse");
	/**
	 * Name of the XY element; used only by createXY(XY), whose annotation must name the same
	 * element.
	 */
	private final static QName _XY_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "XY");
	/**
	 * Name of the XYList element; paired only with createXYList(XYList).
	 */
	private final static QName _XYList_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "XYList");
	/**
	 * Element name for ListMapImageMimeTypesRequest; must match the annotation on
	 * createListMapImageMimeTypesRequest(ListMapImageMimeTypesRequest).
	 */
	private final static QName _ListMapImageMimeTypesRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListMapImageMimeTypesRequest");
	/**
	 * Element name for GetMapZoomLevelRequest; used only by its element factory method.
	 */
	private final static QName _GetMapZoomLevelRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapZoomLevelRequest");
	/**
	 * Element name for ZoomAndCenterMapView; must match the annotation on
	 * createZoomAndCenterMapView(ZoomAndCenterMapView).
	 */
	private final static QName _ZoomAndCenterMapView_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomAndCenterMapView");
	/**
	 * Element name for ConvertPointToXYRequest; paired only with its element factory method.
	 */
	private final static QName _ConvertPointToXYRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertPointToXYRequest");
	/**
	 * Element name for GetMapZoomLevelResponse; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _GetMapZoomLevelResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapZoomLevelResponse");
	/**
	 * Element name for GetNamedMapLegendsRequest; used only by
	 * createGetNamedMapLegendsRequest(GetNamedMapLegendsRequest).
	 */
	private final static QName _GetNamedMapLegendsRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetNamedMapLegendsRequest");
	/**
	 * Element name for PanNamedMapByCenterResponse; paired only with its element factory method.
	 */
	private final static QName _PanNamedMapByCenterResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"PanNamedMapByCenterResponse");
	/**
	 * Element name for ListNamedMapsRequest; must match the annotation on
	 * createListNamedMapsRequest(ListNamedMapsRequest).
	 */
	private final static QName _ListNamedMapsRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListNamedMapsRequest");
	/**
	 * Element name for PanNamedMapByCenterRequest; used only by its element factory method.
	 */
	private final static QName _PanNamedMapByCenterRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"PanNamedMapByCenterRequest");
	/**
	 * Element name for Messages; must match the annotation on createMessages(Messages).
	 */
	private final static QName _Messages_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "Messages");
	/**
	 * Element name for ConvertXYToPointResponse; paired only with its element factory method.
	 */
	private final static QName _ConvertXYToPointResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToPointResponse");
	/**
	 * Element name for RenderNamedMapResponse; must match the annotation on
	 * createRenderNamedMapResponse(RenderNamedMapResponse).
	 */
	private final static QName _RenderNamedMapResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderNamedMapResponse");
	/**
	 * Element name for RenderMapRequest; used only by its element factory method.
	 */
	private final static QName _RenderMapRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderMapRequest");
	/**
	 * Element name for ScaleAndCenterMapView; must match the annotation on
	 * createScaleAndCenterMapView(ScaleAndCenterMapView).
	 */
	private final static QName _ScaleAndCenterMapView_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ScaleAndCenterMapView");
	/**
	 * Element name for GetMapScaleResponse; paired only with its element factory method.
	 */
	private final static QName _GetMapScaleResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapScaleResponse");
	/**
	 * Element name for DescribeNamedLayersResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _DescribeNamedLayersResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedLayersResponse");
	/**
	 * Element name for MapImage; used only by createMapImage(MapImage).
	 */
	private final static QName _MapImage_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "MapImage");
	/**
	 * Element name for Map; used only by createMap(Map), where Map is this package's class.
	 */
	private final static QName _Map_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "Map");
	/**
	 * Element name for RenderNamedMapRequest; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _RenderNamedMapRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderNamedMapRequest");
	/**
	 * Element name for DescribeNamedMapsResponse; paired only with its element factory method.
	 */
	private final static QName _DescribeNamedMapsResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedMapsResponse");
	/**
	 * Element name for ZoomNamedMapByWindowRequest; must match the annotation on
	 * createZoomNamedMapByWindowRequest(ZoomNamedMapByWindowRequest).
	 */
	private final static QName _ZoomNamedMapByWindowRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByWindowRequest");
	/**
	 * Element name for ZoomNamedMapByScaleResponse; used only by its element factory method.
	 */
	private final static QName _ZoomNamedMapByScaleResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByScaleResponse");
	/**
	 * Element name for GetMapScaleRequest; must match the annotation on
	 * createGetMapScaleRequest(GetMapScaleRequest).
	 */
	private final static QName _GetMapScaleRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapScaleRequest");
	/**
	 * Element name for ZoomNamedMapByWindowResponse; paired only with its element factory method.
	 */
	private final static QName _ZoomNamedMapByWindowResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByWindowResponse");
	/**
	 * Element name for GetMapLegendsRequest; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _GetMapLegendsRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapLegendsRequest");
	/**
	 * Element name for DescribeNamedMapsRequest; used only by
	 * createDescribeNamedMapsRequest(DescribeNamedMapsRequest).
	 */
	private final static QName _DescribeNamedMapsRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedMapsRequest");
	/**
	 * Element name for InlineNamedMap; must match the annotation on
	 * createInlineNamedMap(InlineNamedMap).
	 */
	private final static QName _InlineNamedMap_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"InlineNamedMap");
	/**
	 * Element name for ConvertXYToEnvelopeRequest; paired only with its element factory method.
	 */
	private final static QName _ConvertXYToEnvelopeRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToEnvelopeRequest");
	/**
	 * Element name for BoundsMapView; used only by createBoundsMapView(BoundsMapView).
	 */
	private final static QName _BoundsMapView_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "BoundsMapView");
	/**
	 * Element name for GetMapCenterRequest; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _GetMapCenterRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapCenterRequest");
	/**
	 * Element name for DefaultMapView; used only by createDefaultMapView(DefaultMapView).
	 */
	private final static QName _DefaultMapView_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1", "DefaultMapView");
	/**
	 * Element name for GetLengthRequest; must match the annotation on
	 * createGetLengthRequest(GetLengthRequest).
	 */
	private final static QName _GetLengthRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetLengthRequest");
	/**
	 * Element name for GetMapBoundsRequest; paired only with its element factory method.
	 */
	private final static QName _GetMapBoundsRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapBoundsRequest");
	/**
	 * Element name for ListNamedLayersRequest; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _ListNamedLayersRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListNamedLayersRequest");
	/**
	 * Element name for ZoomNamedMapByScaleRequest; used only by
	 * createZoomNamedMapByScaleRequest(ZoomNamedMapByScaleRequest).
	 */
	private final static QName _ZoomNamedMapByScaleRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByScaleRequest");
	/**
	 * Element name for GetNamedMapLegendsResponse; paired only with its element factory method.
	 */
	private final static QName _GetNamedMapLegendsResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetNamedMapLegendsResponse");
	/**
	 * Element name for GetMapLegendsResponse; must match the annotation on
	 * createGetMapLegendsResponse(GetMapLegendsResponse).
	 */
	private final static QName _GetMapLegendsResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapLegendsResponse");
	/**
	 * Element name for RenderInlineNamedMapRequest; used only by its element factory method.
	 */
	private final static QName _RenderInlineNamedMapRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderInlineNamedMapRequest");
	/**
	 * Element name for DescribeNamedStyleResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _DescribeNamedStyleResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedStyleResponse");
	/**
	 * Element name for ConvertXYToPolygonRequest; paired only with
	 * createConvertXYToPolygonRequest(ConvertXYToPolygonRequest).
	 */
	private final static QName _ConvertXYToPolygonRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToPolygonRequest");
	/**
	 * Element name for GetLengthResponse; used only by its element factory method.
	 */
	private final static QName _GetLengthResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetLengthResponse");
	/**
	 * Element name for ConvertXYToPolygonResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _ConvertXYToPolygonResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToPolygonResponse");
	/**
	 * Element name for ConvertMapViewResponse; paired only with
	 * createConvertMapViewResponse(ConvertMapViewResponse).
	 */
	private final static QName _ConvertMapViewResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertMapViewResponse");
	/**
	 * Element name for ListNamedLayersResponse; used only by its element factory method.
	 */
	private final static QName _ListNamedLayersResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListNamedLayersResponse");
	/**
	 * Element name for GetNamedMapWithOverlayLegendRequest; must match the annotation on its
	 * element factory method.
	 */
	private final static QName _GetNamedMapWithOverlayLegendRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetNamedMapWithOverlayLegendRequest");
	/**
	 * Element name for ZoomNamedMapByLevelResponse; paired only with its element factory method.
	 */
	private final static QName _ZoomNamedMapByLevelResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByLevelResponse");
	/**
	 * Element name for PanNamedMapByXYRequest; used only by
	 * createPanNamedMapByXYRequest(PanNamedMapByXYRequest).
	 */
	private final static QName _PanNamedMapByXYRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"PanNamedMapByXYRequest");
	/**
	 * Element name for ListNamedMapsResponse; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _ListNamedMapsResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListNamedMapsResponse");
	/**
	 * Element name for RenderNamedMapWithOverlayRequest; paired only with its element factory
	 * method.
	 */
	private final static QName _RenderNamedMapWithOverlayRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderNamedMapWithOverlayRequest");
	/**
	 * Element name for PanNamedMapByXYResponse; used only by
	 * createPanNamedMapByXYResponse(PanNamedMapByXYResponse).
	 */
	private final static QName _PanNamedMapByXYResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"PanNamedMapByXYResponse");
	/**
	 * Element name for ConvertXYToLineStringResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _ConvertXYToLineStringResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToLineStringResponse");
	/**
	 * Element name for RenderNamedMapWithOverlayResponse; paired only with its element factory
	 * method.
	 */
	private final static QName _RenderNamedMapWithOverlayResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderNamedMapWithOverlayResponse");
	/**
	 * Element name for ConvertXYToLineStringRequest; used only by its element factory method.
	 */
	private final static QName _ConvertXYToLineStringRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToLineStringRequest");
	/**
	 * Element name for ListMapImageMimeTypesResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _ListMapImageMimeTypesResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ListMapImageMimeTypesResponse");
	/**
	 * Element name for ZoomNamedMapByLevelRequest; paired only with
	 * createZoomNamedMapByLevelRequest(ZoomNamedMapByLevelRequest).
	 */
	private final static QName _ZoomNamedMapByLevelRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ZoomNamedMapByLevelRequest");
	/**
	 * Element name for ConvertPointToXYResponse; used only by its element factory method.
	 */
	private final static QName _ConvertPointToXYResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertPointToXYResponse");
	/**
	 * Element name for ConvertXYToEnvelopeResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _ConvertXYToEnvelopeResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToEnvelopeResponse");
	/**
	 * Element name for DescribeNamedStyleRequest; paired only with
	 * createDescribeNamedStyleRequest(DescribeNamedStyleRequest).
	 */
	private final static QName _DescribeNamedStyleRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedStyleRequest");
	/**
	 * Element name for GetMapCenterResponse; used only by its element factory method.
	 */
	private final static QName _GetMapCenterResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapCenterResponse");
	/**
	 * Element name for DescribeNamedLayerResponse; must match the annotation on its element
	 * factory method.
	 */
	private final static QName _DescribeNamedLayerResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedLayerResponse");
	/**
	 * Element name for DescribeNamedLayersRequest; paired only with its element factory method.
	 */
	private final static QName _DescribeNamedLayersRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedLayersRequest");
	/**
	 * Element name for ConvertXYToPointRequest; used only by
	 * createConvertXYToPointRequest(ConvertXYToPointRequest).
	 */
	private final static QName _ConvertXYToPointRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertXYToPointRequest");
	/**
	 * Element name for GetNamedMapWithOverlayLegendResponse; must match the annotation on its
	 * element factory method.
	 */
	private final static QName _GetNamedMapWithOverlayLegendResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetNamedMapWithOverlayLegendResponse");
	/**
	 * Element name for DescribeNamedLayerRequest; paired only with its element factory method.
	 */
	private final static QName _DescribeNamedLayerRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedLayerRequest");
	/**
	 * Element name for DescribeNamedMapRequest; used only by
	 * createDescribeNamedMapRequest(DescribeNamedMapRequest).
	 */
	private final static QName _DescribeNamedMapRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedMapRequest");
	/**
	 * Element name for ConvertMapViewRequest; must match the annotation on its element factory
	 * method.
	 */
	private final static QName _ConvertMapViewRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"ConvertMapViewRequest");
	/**
	 * Element name for RenderMapResponse; paired only with
	 * createRenderMapResponse(RenderMapResponse).
	 */
	private final static QName _RenderMapResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"RenderMapResponse");
	/**
	 * Element name for DescribeNamedMapResponse; used only by its element factory method.
	 */
	private final static QName _DescribeNamedMapResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"DescribeNamedMapResponse");
	/**
	 * Element name for GetMapBoundsResponse; must match the annotation on
	 * createGetMapBoundsResponse(GetMapBoundsResponse).
	 */
	private final static QName _GetMapBoundsResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/mapping/v1",
			"GetMapBoundsResponse");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.zalberio.midev.service.mapping.v1
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ChartAxis }
	 *
	 */
	public ChartAxis createChartAxis() {
		// Only a bare instance is offered for ChartAxis; this factory declares no top-level
		// element named ChartAxis, so it has no JAXBElement wrapper here.
		return new ChartAxis();
	}

	/**
	 * Create an instance of {@link GetMapZoomLevelRequest }
	 *
	 */
	public GetMapZoomLevelRequest createGetMapZoomLevelRequest() {
		// Each call returns a new, unpopulated instance. The factory holds no instance state, so
		// one factory object can be reused for any number of calls.
		return new GetMapZoomLevelRequest();
	}

	/**
	 * Create an instance of {@link GridLayer }
	 *
	 */
	public GridLayer createGridLayer() {
		return new GridLayer();
	}

	/**
	 * Create an instance of {@link DataPoint }
	 *
	 */
	public DataPoint createDataPoint() {
		return new DataPoint();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByWindowRequest }
	 *
	 */
	public ZoomNamedMapByWindowRequest createZoomNamedMapByWindowRequest() {
		return new ZoomNamedMapByWindowRequest();
	}

	/**
	 * Create an instance of {@link GetMapScaleResponse }
	 *
	 */
	public GetMapScaleResponse createGetMapScaleResponse() {
		return new GetMapScaleResponse();
	}

	/**
	 * Create an instance of {@link ListMapImageMimeTypesRequest }
	 *
	 */
	public ListMapImageMimeTypesRequest createListMapImageMimeTypesRequest() {
		return new ListMapImageMimeTypesRequest();
	}

	/**
	 * Create an instance of {@link ListNamedMapsRequest }
	 *
	 */
	public ListNamedMapsRequest createListNamedMapsRequest() {
		return new ListNamedMapsRequest();
	}

	/**
	 * Create an instance of {@link GetLengthRequest }
	 *
	 */
	public GetLengthRequest createGetLengthRequest() {
		return new GetLengthRequest();
	}

	/**
	 * Create an instance of {@link XYList }
	 *
	 */
	public XYList createXYList() {
		return new XYList();
	}

	/**
	 * Create an instance of {@link DefaultMapView }
	 *
	 */
	public DefaultMapView createDefaultMapView() {
		return new DefaultMapView();
	}

	/**
	 * Create an instance of {@link DescribeNamedMapsResponse }
	 *
	 */
	public DescribeNamedMapsResponse createDescribeNamedMapsResponse() {
		return new DescribeNamedMapsResponse();
	}

	/**
	 * Create an instance of {@link ConvertMapViewResponse }
	 *
	 */
	public ConvertMapViewResponse createConvertMapViewResponse() {
		return new ConvertMapViewResponse();
	}

	/**
	 * Create an instance of {@link GetMapBoundsResponse }
	 *
	 */
	public GetMapBoundsResponse createGetMapBoundsResponse() {
		return new GetMapBoundsResponse();
	}

	/**
	 * Create an instance of {@link DescribeNamedLayerRequest }
	 *
	 */
	public DescribeNamedLayerRequest createDescribeNamedLayerRequest() {
		return new DescribeNamedLayerRequest();
	}

	/**
	 * Create an instance of {@link GroupLayer }
	 *
	 */
	public GroupLayer createGroupLayer() {
		return new GroupLayer();
	}

	/**
	 * Create an instance of {@link GetMapLegendsResponse }
	 *
	 */
	public GetMapLegendsResponse createGetMapLegendsResponse() {
		return new GetMapLegendsResponse();
	}

	/**
	 * Create an instance of {@link NamedLayerList }
	 *
	 */
	public NamedLayerList createNamedLayerList() {
		return new NamedLayerList();
	}

	/**
	 * Create an instance of {@link RenderMapRequest }
	 *
	 */
	public RenderMapRequest createRenderMapRequest() {
		return new RenderMapRequest();
	}

	/**
	 * Create an instance of {@link MapDescription }
	 *
	 */
	public MapDescription createMapDescription() {
		return new MapDescription();
	}

	/**
	 * Create an instance of {@link ListNamedLayersResponse }
	 *
	 */
	public ListNamedLayersResponse createListNamedLayersResponse() {
		return new ListNamedLayersResponse();
	}

	/**
	 * Create an instance of {@link GetMapCenterResponse }
	 *
	 */
	public GetMapCenterResponse createGetMapCenterResponse() {
		return new GetMapCenterResponse();
	}

	/**
	 * Create an instance of {@link GetMapCenterRequest }
	 *
	 */
	public GetMapCenterRequest createGetMapCenterRequest() {
		return new GetMapCenterRequest();
	}

	/**
	 * Create an instance of {@link LabelLayer }
	 *
	 */
	public LabelLayer createLabelLayer() {
		return new LabelLayer();
	}

	/**
	 * Create an instance of {@link ConvertXYToEnvelopeResponse }
	 *
	 */
	public ConvertXYToEnvelopeResponse createConvertXYToEnvelopeResponse() {
		return new ConvertXYToEnvelopeResponse();
	}

	/**
	 * Create an instance of {@link XYEnvelope }
	 *
	 */
	public XYEnvelope createXYEnvelope() {
		return new XYEnvelope();
	}

	/**
	 * Create an instance of {@link RenderInlineNamedMapRequest }
	 *
	 */
	public RenderInlineNamedMapRequest createRenderInlineNamedMapRequest() {
		return new RenderInlineNamedMapRequest();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByWindowResponse }
	 *
	 */
	public ZoomNamedMapByWindowResponse createZoomNamedMapByWindowResponse() {
		return new ZoomNamedMapByWindowResponse();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByScaleResponse }
	 *
	 */
	public ZoomNamedMapByScaleResponse createZoomNamedMapByScaleResponse() {
		return new ZoomNamedMapByScaleResponse();
	}

	/**
	 * Create an instance of {@link ChartPlot }
	 *
	 */
	public ChartPlot createChartPlot() {
		return new ChartPlot();
	}

	/**
	 * Create an instance of {@link GeometryLayer }
	 *
	 */
	public GeometryLayer createGeometryLayer() {
		return new GeometryLayer();
	}

	/**
	 * Create an instance of {@link NamedLayer }
	 *
	 */
	public NamedLayer createNamedLayer() {
		return new NamedLayer();
	}

	/**
	 * Create an instance of {@link ListNamedMapsResponse }
	 *
	 */
	public ListNamedMapsResponse createListNamedMapsResponse() {
		return new ListNamedMapsResponse();
	}

	/**
	 * Create an instance of {@link DescribeNamedLayerResponse }
	 *
	 */
	public DescribeNamedLayerResponse createDescribeNamedLayerResponse() {
		return new DescribeNamedLayerResponse();
	}

	/**
	 * Create an instance of {@link DescribeNamedStyleResponse }
	 *
	 */
	public DescribeNamedStyleResponse createDescribeNamedStyleResponse() {
		return new DescribeNamedStyleResponse();
	}

	/**
	 * Create an instance of {@link CategoryList }
	 *
	 */
	public CategoryList createCategoryList() {
		return new CategoryList();
	}

	/**
	 * Create an instance of {@link GetNamedMapLegendsResponse }
	 *
	 */
	public GetNamedMapLegendsResponse createGetNamedMapLegendsResponse() {
		return new GetNamedMapLegendsResponse();
	}

	/**
	 * Create an instance of {@link PanNamedMapByCenterRequest }
	 *
	 */
	public PanNamedMapByCenterRequest createPanNamedMapByCenterRequest() {
		return new PanNamedMapByCenterRequest();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByScaleRequest }
	 *
	 */
	public ZoomNamedMapByScaleRequest createZoomNamedMapByScaleRequest() {
		return new ZoomNamedMapByScaleRequest();
	}

	/**
	 * Create an instance of {@link Category }
	 *
	 */
	public Category createCategory() {
		return new Category();
	}

	/**
	 * Create an instance of {@link PanNamedMapByCenterResponse }
	 *
	 */
	public PanNamedMapByCenterResponse createPanNamedMapByCenterResponse() {
		return new PanNamedMapByCenterResponse();
	}

	/**
	 * Create an instance of {@link FeatureLayer }
	 *
	 */
	public FeatureLayer createFeatureLayer() {
		return new FeatureLayer();
	}

	/**
	 * Create an instance of {@link DescribedNamedLayerList }
	 *
	 */
	public DescribedNamedLayerList createDescribedNamedLayerList() {
		return new DescribedNamedLayerList();
	}

	/**
	 * Create an instance of {@link RenderMapResponse }
	 *
	 */
	public RenderMapResponse createRenderMapResponse() {
		return new RenderMapResponse();
	}

	/**
	 * Create an instance of {@link ListMapImageMimeTypesResponse }
	 *
	 */
	public ListMapImageMimeTypesResponse createListMapImageMimeTypesResponse() {
		return new ListMapImageMimeTypesResponse();
	}

	/**
	 * Create an instance of {@link GetNamedMapWithOverlayLegendResponse }
	 *
	 */
	public GetNamedMapWithOverlayLegendResponse createGetNamedMapWithOverlayLegendResponse() {
		return new GetNamedMapWithOverlayLegendResponse();
	}

	/**
	 * Create an instance of {@link DescribeNamedMapResponse }
	 *
	 */
	public DescribeNamedMapResponse createDescribeNamedMapResponse() {
		return new DescribeNamedMapResponse();
	}

	/**
	 * Create an instance of {@link DescribeNamedMapRequest }
	 *
	 */
	public DescribeNamedMapRequest createDescribeNamedMapRequest() {
		return new DescribeNamedMapRequest();
	}

	/**
	 * Create an instance of {@link GetNamedMapWithOverlayLegendRequest }
	 *
	 */
	public GetNamedMapWithOverlayLegendRequest createGetNamedMapWithOverlayLegendRequest() {
		return new GetNamedMapWithOverlayLegendRequest();
	}

	/**
	 * Create an instance of {@link ConvertXYToLineStringRequest }
	 *
	 */
	public ConvertXYToLineStringRequest createConvertXYToLineStringRequest() {
		return new ConvertXYToLineStringRequest();
	}

	/**
	 * Create an instance of {@link XY }
	 *
	 */
	public XY createXY() {
		return new XY();
	}

	/**
	 * Create an instance of {@link Messages }
	 *
	 */
	public Messages createMessages() {
		return new Messages();
	}

	/**
	 * Create an instance of {@link PanNamedMapByXYRequest }
	 *
	 */
	public PanNamedMapByXYRequest createPanNamedMapByXYRequest() {
		return new PanNamedMapByXYRequest();
	}

	/**
	 * Create an instance of {@link PieLayer }
	 *
	 */
	public PieLayer createPieLayer() {
		return new PieLayer();
	}

	/**
	 * Create an instance of {@link OverlayList }
	 *
	 */
	public OverlayList createOverlayList() {
		return new OverlayList();
	}

	/**
	 * Create an instance of {@link GetMapLegendsRequest }
	 *
	 */
	public GetMapLegendsRequest createGetMapLegendsRequest() {
		return new GetMapLegendsRequest();
	}

	/**
	 * Create an instance of {@link DescribeNamedStyleRequest }
	 *
	 */
	public DescribeNamedStyleRequest createDescribeNamedStyleRequest() {
		return new DescribeNamedStyleRequest();
	}

	/**
	 * Create an instance of {@link Legend }
	 *
	 */
	public Legend createLegend() {
		return new Legend();
	}

	/**
	 * Create an instance of {@link ConvertXYToPolygonResponse }
	 *
	 */
	public ConvertXYToPolygonResponse createConvertXYToPolygonResponse() {
		return new ConvertXYToPolygonResponse();
	}

	/**
	 * Create an instance of {@link ConvertPointToXYResponse }
	 *
	 */
	public ConvertPointToXYResponse createConvertPointToXYResponse() {
		return new ConvertPointToXYResponse();
	}

	/**
	 * Create an instance of {@link BaseSize }
	 *
	 */
	public BaseSize createBaseSize() {
		return new BaseSize();
	}

	/**
	 * Create an instance of {@link PanNamedMapByXYResponse }
	 *
	 */
	public PanNamedMapByXYResponse createPanNamedMapByXYResponse() {
		return new PanNamedMapByXYResponse();
	}

	/**
	 * Create an instance of {@link LegendRow }
	 *
	 */
	public LegendRow createLegendRow() {
		return new LegendRow();
	}

	/**
	 * Create an instance of {@link GraduatedSymbolLayer }
	 *
	 */
	public GraduatedSymbolLayer createGraduatedSymbolLayer() {
		return new GraduatedSymbolLayer();
	}

	/**
	 * Create an instance of {@link DescribeNamedMapsRequest }
	 *
	 */
	public DescribeNamedMapsRequest createDescribeNamedMapsRequest() {
		return new DescribeNamedMapsRequest();
	}

	/**
	 * Create an instance of {@link RenderNamedMapWithOverlayRequest }
	 *
	 */
	public RenderNamedMapWithOverlayRequest createRenderNamedMapWithOverlayRequest() {
		return new RenderNamedMapWithOverlayRequest();
	}

	/**
	 * Create an instance of {@link ConvertXYToLineStringResponse }
	 *
	 */
	public ConvertXYToLineStringResponse createConvertXYToLineStringResponse() {
		return new ConvertXYToLineStringResponse();
	}

	/**
	 * Create an instance of {@link ZoomAndCenterMapView }
	 *
	 */
	public ZoomAndCenterMapView createZoomAndCenterMapView() {
		return new ZoomAndCenterMapView();
	}

	/**
	 * Create an instance of {@link MapImage }
	 *
	 */
	public MapImage createMapImage() {
		return new MapImage();
	}

	/**
	 * Create an instance of {@link RenderInlineNamedMapResponse }
	 *
	 */
	public RenderInlineNamedMapResponse createRenderInlineNamedMapResponse() {
		return new RenderInlineNamedMapResponse();
	}

	/**
	 * Create an instance of {@link RenderNamedMapWithOverlayResponse }
	 *
	 */
	public RenderNamedMapWithOverlayResponse createRenderNamedMapWithOverlayResponse() {
		return new RenderNamedMapWithOverlayResponse();
	}

	/**
	 * Create an instance of {@link ScaleAndCenterMapView }
	 *
	 */
	public ScaleAndCenterMapView createScaleAndCenterMapView() {
		return new ScaleAndCenterMapView();
	}

	/**
	 * Create an instance of {@link Graduation }
	 *
	 */
	public Graduation createGraduation() {
		return new Graduation();
	}

	/**
	 * Create an instance of {@link LabelSource }
	 *
	 */
	public LabelSource createLabelSource() {
		return new LabelSource();
	}

	/**
	 * Create an instance of {@link ConvertMapViewRequest }
	 *
	 */
	public ConvertMapViewRequest createConvertMapViewRequest() {
		return new ConvertMapViewRequest();
	}

	/**
	 * Create an instance of {@link DescribeNamedLayersResponse }
	 *
	 */
	public DescribeNamedLayersResponse createDescribeNamedLayersResponse() {
		return new DescribeNamedLayersResponse();
	}

	/**
	 * Create an instance of {@link GetLengthResponse }
	 *
	 */
	public GetLengthResponse createGetLengthResponse() {
		return new GetLengthResponse();
	}

	/**
	 * Create an instance of {@link LineChartLayer }
	 *
	 */
	public LineChartLayer createLineChartLayer() {
		return new LineChartLayer();
	}

	/**
	 * Create an instance of {@link DescribedNamedLayer }
	 *
	 */
	public DescribedNamedLayer createDescribedNamedLayer() {
		return new DescribedNamedLayer();
	}

	/**
	 * Create an instance of {@link GetMapScaleRequest }
	 *
	 */
	public GetMapScaleRequest createGetMapScaleRequest() {
		return new GetMapScaleRequest();
	}

	/**
	 * Create an instance of {@link ConvertPointToXYRequest }
	 *
	 */
	public ConvertPointToXYRequest createConvertPointToXYRequest() {
		return new ConvertPointToXYRequest();
	}

	/**
	 * Create an instance of {@link ListNamedLayersRequest }
	 *
	 */
	public ListNamedLayersRequest createListNamedLayersRequest() {
		return new ListNamedLayersRequest();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByLevelRequest }
	 *
	 */
	public ZoomNamedMapByLevelRequest createZoomNamedMapByLevelRequest() {
		return new ZoomNamedMapByLevelRequest();
	}

	/**
	 * Create an instance of {@link DescribeNamedLayersRequest }
	 *
	 */
	public DescribeNamedLayersRequest createDescribeNamedLayersRequest() {
		return new DescribeNamedLayersRequest();
	}

	/**
	 * Create an instance of {@link ConvertXYToEnvelopeRequest }
	 *
	 */
	public ConvertXYToEnvelopeRequest createConvertXYToEnvelopeRequest() {
		return new ConvertXYToEnvelopeRequest();
	}

	/**
	 * Create an instance of {@link GetNamedMapLegendsRequest }
	 *
	 */
	public GetNamedMapLegendsRequest createGetNamedMapLegendsRequest() {
		return new GetNamedMapLegendsRequest();
	}

	/**
	 * Create an instance of {@link InlineNamedMap }
	 *
	 */
	public InlineNamedMap createInlineNamedMap() {
		return new InlineNamedMap();
	}

	/**
	 * Create an instance of {@link BoundsMapView }
	 *
	 */
	public BoundsMapView createBoundsMapView() {
		return new BoundsMapView();
	}

	/**
	 * Create an instance of {@link GetMapBoundsRequest }
	 *
	 */
	public GetMapBoundsRequest createGetMapBoundsRequest() {
		return new GetMapBoundsRequest();
	}

	/**
	 * Create an instance of {@link GetMapZoomLevelResponse }
	 *
	 */
	public GetMapZoomLevelResponse createGetMapZoomLevelResponse() {
		return new GetMapZoomLevelResponse();
	}

	/**
	 * Create an instance of {@link Grid }
	 *
	 */
	public Grid createGrid() {
		return new Grid();
	}

	/**
	 * Create an instance of {@link ZoomNamedMapByLevelResponse }
	 *
	 */
	public ZoomNamedMapByLevelResponse createZoomNamedMapByLevelResponse() {
		return new ZoomNamedMapByLevelResponse();
	}

	/**
	 * Create an instance of {@link Map }
	 *
	 */
	public Map createMap() {
		// Map here is this package's class, because java.util.Map is not imported. A single-type
		// import of java.util.Map would shadow it, so both createMap methods would stop compiling.
		return new Map();
	}

	/**
	 * Create an instance of {@link MapDescriptions }
	 *
	 */
	public MapDescriptions createMapDescriptions() {
		return new MapDescriptions();
	}

	/**
	 * Create an instance of {@link NamedMapList }
	 *
	 */
	public NamedMapList createNamedMapList() {
		return new NamedMapList();
	}

	/**
	 * Create an instance of {@link BarLayer }
	 *
	 */
	public BarLayer createBarLayer() {
		return new BarLayer();
	}

	/**
	 * Create an instance of {@link LineLinkageLayer }
	 *
	 */
	public LineLinkageLayer createLineLinkageLayer() {
		return new LineLinkageLayer();
	}

	/**
	 * Create an instance of {@link ConvertXYToPolygonRequest }
	 *
	 */
	public ConvertXYToPolygonRequest createConvertXYToPolygonRequest() {
		return new ConvertXYToPolygonRequest();
	}

	/**
	 * Create an instance of {@link RenderNamedMapResponse }
	 *
	 */
	public RenderNamedMapResponse createRenderNamedMapResponse() {
		return new RenderNamedMapResponse();
	}

	/**
	 * Create an instance of {@link RenderNamedMapRequest }
	 *
	 */
	public RenderNamedMapRequest createRenderNamedMapRequest() {
		return new RenderNamedMapRequest();
	}

	/**
	 * Create an instance of {@link ConvertXYToPointResponse }
	 *
	 */
	public ConvertXYToPointResponse createConvertXYToPointResponse() {
		return new ConvertXYToPointResponse();
	}

	/**
	 * Create an instance of {@link ConvertXYToPointRequest }
	 *
	 */
	public ConvertXYToPointRequest createConvertXYToPointRequest() {
		return new ConvertXYToPointRequest();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderInlineNamedMapResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderInlineNamedMapResponse")
	public JAXBElement<RenderInlineNamedMapResponse> createRenderInlineNamedMapResponse(
			RenderInlineNamedMapResponse value) {
		// Global element factory. The QName sets the element's tag on output. The Class argument
		// is the declared type: when the value is a subclass of it, the marshaller adds xsi:type.
		// The null scope marks the element as global rather than local to an enclosing class. A
		// null value still yields an element, and JAXBElement then reports isNil() as true.
		return new JAXBElement<>(_RenderInlineNamedMapResponse_QNAME,
				RenderInlineNamedMapResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XY }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "XY")
	public JAXBElement<XY> createXY(XY value) {
		// createXY() and createXY(XY) are overloads. The no-argument form builds a bare value.
		// This form wraps a given value as the top-level XY element, which is what the marshaller
		// needs when XY is written as a document root.
		return new JAXBElement<>(_XY_QNAME, XY.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XYList }
	 * {@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "XYList")
	public JAXBElement<XYList> createXYList(XYList value) {
		return new JAXBElement<>(_XYList_QNAME, XYList.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListMapImageMimeTypesRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListMapImageMimeTypesRequest")
	public JAXBElement<ListMapImageMimeTypesRequest> createListMapImageMimeTypesRequest(
			ListMapImageMimeTypesRequest value) {
		return new JAXBElement<>(_ListMapImageMimeTypesRequest_QNAME,
				ListMapImageMimeTypesRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapZoomLevelRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapZoomLevelRequest")
	public JAXBElement<GetMapZoomLevelRequest> createGetMapZoomLevelRequest(
			GetMapZoomLevelRequest value) {
		return new JAXBElement<>(_GetMapZoomLevelRequest_QNAME,
				GetMapZoomLevelRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomAndCenterMapView }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomAndCenterMapView")
	public JAXBElement<ZoomAndCenterMapView> createZoomAndCenterMapView(
			ZoomAndCenterMapView value) {
		return new JAXBElement<>(_ZoomAndCenterMapView_QNAME,
				ZoomAndCenterMapView.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertPointToXYRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertPointToXYRequest")
	public JAXBElement<ConvertPointToXYRequest> createConvertPointToXYRequest(
			ConvertPointToXYRequest value) {
		return new JAXBElement<>(_ConvertPointToXYRequest_QNAME,
				ConvertPointToXYRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapZoomLevelResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapZoomLevelResponse")
	public JAXBElement<GetMapZoomLevelResponse> createGetMapZoomLevelResponse(
			GetMapZoomLevelResponse value) {
		return new JAXBElement<>(_GetMapZoomLevelResponse_QNAME,
				GetMapZoomLevelResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNamedMapLegendsRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetNamedMapLegendsRequest")
	public JAXBElement<GetNamedMapLegendsRequest> createGetNamedMapLegendsRequest(
			GetNamedMapLegendsRequest value) {
		return new JAXBElement<>(_GetNamedMapLegendsRequest_QNAME,
				GetNamedMapLegendsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PanNamedMapByCenterResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "PanNamedMapByCenterResponse")
	public JAXBElement<PanNamedMapByCenterResponse> createPanNamedMapByCenterResponse(
			PanNamedMapByCenterResponse value) {
		return new JAXBElement<>(_PanNamedMapByCenterResponse_QNAME,
				PanNamedMapByCenterResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedMapsRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListNamedMapsRequest")
	public JAXBElement<ListNamedMapsRequest> createListNamedMapsRequest(
			ListNamedMapsRequest value) {
		return new JAXBElement<>(_ListNamedMapsRequest_QNAME,
				ListNamedMapsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PanNamedMapByCenterRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "PanNamedMapByCenterRequest")
	public JAXBElement<PanNamedMapByCenterRequest> createPanNamedMapByCenterRequest(
			PanNamedMapByCenterRequest value) {
		return new JAXBElement<>(_PanNamedMapByCenterRequest_QNAME,
				PanNamedMapByCenterRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Messages }
	 * {@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "Messages")
	public JAXBElement<Messages> createMessages(Messages value) {
		// The Messages element wraps this package's Messages class; the declared type must stay
		// Messages.class so a subclass value is written with xsi:type.
		return new JAXBElement<>(_Messages_QNAME, Messages.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToPointResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToPointResponse")
	public JAXBElement<ConvertXYToPointResponse> createConvertXYToPointResponse(
			ConvertXYToPointResponse value) {
		return new JAXBElement<>(_ConvertXYToPointResponse_QNAME,
				ConvertXYToPointResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderNamedMapResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderNamedMapResponse")
	public JAXBElement<RenderNamedMapResponse> createRenderNamedMapResponse(
			RenderNamedMapResponse value) {
		return new JAXBElement<>(_RenderNamedMapResponse_QNAME,
				RenderNamedMapResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderMapRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderMapRequest")
	public JAXBElement<RenderMapRequest> createRenderMapRequest(
			RenderMapRequest value) {
		return new JAXBElement<>(_RenderMapRequest_QNAME,
				RenderMapRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ScaleAndCenterMapView }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ScaleAndCenterMapView")
	public JAXBElement<ScaleAndCenterMapView> createScaleAndCenterMapView(
			ScaleAndCenterMapView value) {
		return new JAXBElement<>(_ScaleAndCenterMapView_QNAME,
				ScaleAndCenterMapView.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapScaleResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapScaleResponse")
	public JAXBElement<GetMapScaleResponse> createGetMapScaleResponse(
			GetMapScaleResponse value) {
		return new JAXBElement<>(_GetMapScaleResponse_QNAME,
				GetMapScaleResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedLayersResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedLayersResponse")
	public JAXBElement<DescribeNamedLayersResponse> createDescribeNamedLayersResponse(
			DescribeNamedLayersResponse value) {
		return new JAXBElement<>(_DescribeNamedLayersResponse_QNAME,
				DescribeNamedLayersResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link MapImage }
	 * {@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "MapImage")
	public JAXBElement<MapImage> createMapImage(MapImage value) {
		// MapImage is wrapped under the MapImage element with MapImage.class as declared type.
		// Changing either argument alone splits the element name from the type it is read back as.
		return new JAXBElement<>(_MapImage_QNAME, MapImage.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Map }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "Map")
	public JAXBElement<Map> createMap(Map value) {
		// Same name rule as createMap(): both the element name and the value type refer to this
		// package's Map class, not java.util.Map.
		return new JAXBElement<>(_Map_QNAME, Map.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderNamedMapRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderNamedMapRequest")
	public JAXBElement<RenderNamedMapRequest> createRenderNamedMapRequest(
			RenderNamedMapRequest value) {
		return new JAXBElement<>(_RenderNamedMapRequest_QNAME,
				RenderNamedMapRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedMapsResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedMapsResponse")
	public JAXBElement<DescribeNamedMapsResponse> createDescribeNamedMapsResponse(
			DescribeNamedMapsResponse value) {
		return new JAXBElement<>(_DescribeNamedMapsResponse_QNAME,
				DescribeNamedMapsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByWindowRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByWindowRequest")
	public JAXBElement<ZoomNamedMapByWindowRequest> createZoomNamedMapByWindowRequest(
			ZoomNamedMapByWindowRequest value) {
		return new JAXBElement<>(_ZoomNamedMapByWindowRequest_QNAME,
				ZoomNamedMapByWindowRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByScaleResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByScaleResponse")
	public JAXBElement<ZoomNamedMapByScaleResponse> createZoomNamedMapByScaleResponse(
			ZoomNamedMapByScaleResponse value) {
		return new JAXBElement<>(_ZoomNamedMapByScaleResponse_QNAME,
				ZoomNamedMapByScaleResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapScaleRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapScaleRequest")
	public JAXBElement<GetMapScaleRequest> createGetMapScaleRequest(
			GetMapScaleRequest value) {
		return new JAXBElement<>(_GetMapScaleRequest_QNAME,
				GetMapScaleRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByWindowResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByWindowResponse")
	public JAXBElement<ZoomNamedMapByWindowResponse> createZoomNamedMapByWindowResponse(
			ZoomNamedMapByWindowResponse value) {
		return new JAXBElement<>(_ZoomNamedMapByWindowResponse_QNAME,
				ZoomNamedMapByWindowResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapLegendsRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapLegendsRequest")
	public JAXBElement<GetMapLegendsRequest> createGetMapLegendsRequest(
			GetMapLegendsRequest value) {
		return new JAXBElement<>(_GetMapLegendsRequest_QNAME,
				GetMapLegendsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedMapsRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedMapsRequest")
	public JAXBElement<DescribeNamedMapsRequest> createDescribeNamedMapsRequest(
			DescribeNamedMapsRequest value) {
		return new JAXBElement<>(_DescribeNamedMapsRequest_QNAME,
				DescribeNamedMapsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link InlineNamedMap }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "InlineNamedMap")
	public JAXBElement<InlineNamedMap> createInlineNamedMap(
			InlineNamedMap value) {
		return new JAXBElement<>(_InlineNamedMap_QNAME,
				InlineNamedMap.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToEnvelopeRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToEnvelopeRequest")
	public JAXBElement<ConvertXYToEnvelopeRequest> createConvertXYToEnvelopeRequest(
			ConvertXYToEnvelopeRequest value) {
		return new JAXBElement<>(_ConvertXYToEnvelopeRequest_QNAME,
				ConvertXYToEnvelopeRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BoundsMapView }
	 * {@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "BoundsMapView")
	public JAXBElement<BoundsMapView> createBoundsMapView(BoundsMapView value) {
		// Declared type stays BoundsMapView.class even if a caller passes a subclass; the subclass
		// is then marked with xsi:type on output.
		return new JAXBElement<>(_BoundsMapView_QNAME, BoundsMapView.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapCenterRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapCenterRequest")
	public JAXBElement<GetMapCenterRequest> createGetMapCenterRequest(
			GetMapCenterRequest value) {
		return new JAXBElement<>(_GetMapCenterRequest_QNAME,
				GetMapCenterRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DefaultMapView }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DefaultMapView")
	public JAXBElement<DefaultMapView> createDefaultMapView(
			DefaultMapView value) {
		return new JAXBElement<>(_DefaultMapView_QNAME,
				DefaultMapView.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetLengthRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetLengthRequest")
	public JAXBElement<GetLengthRequest> createGetLengthRequest(
			GetLengthRequest value) {
		return new JAXBElement<>(_GetLengthRequest_QNAME,
				GetLengthRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapBoundsRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapBoundsRequest")
	public JAXBElement<GetMapBoundsRequest> createGetMapBoundsRequest(
			GetMapBoundsRequest value) {
		return new JAXBElement<>(_GetMapBoundsRequest_QNAME,
				GetMapBoundsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedLayersRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListNamedLayersRequest")
	public JAXBElement<ListNamedLayersRequest> createListNamedLayersRequest(
			ListNamedLayersRequest value) {
		return new JAXBElement<>(_ListNamedLayersRequest_QNAME,
				ListNamedLayersRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByScaleRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByScaleRequest")
	public JAXBElement<ZoomNamedMapByScaleRequest> createZoomNamedMapByScaleRequest(
			ZoomNamedMapByScaleRequest value) {
		return new JAXBElement<>(_ZoomNamedMapByScaleRequest_QNAME,
				ZoomNamedMapByScaleRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNamedMapLegendsResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetNamedMapLegendsResponse")
	public JAXBElement<GetNamedMapLegendsResponse> createGetNamedMapLegendsResponse(
			GetNamedMapLegendsResponse value) {
		return new JAXBElement<>(_GetNamedMapLegendsResponse_QNAME,
				GetNamedMapLegendsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapLegendsResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapLegendsResponse")
	public JAXBElement<GetMapLegendsResponse> createGetMapLegendsResponse(
			GetMapLegendsResponse value) {
		return new JAXBElement<>(_GetMapLegendsResponse_QNAME,
				GetMapLegendsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderInlineNamedMapRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderInlineNamedMapRequest")
	public JAXBElement<RenderInlineNamedMapRequest> createRenderInlineNamedMapRequest(
			RenderInlineNamedMapRequest value) {
		return new JAXBElement<>(_RenderInlineNamedMapRequest_QNAME,
				RenderInlineNamedMapRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedStyleResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedStyleResponse")
	public JAXBElement<DescribeNamedStyleResponse> createDescribeNamedStyleResponse(
			DescribeNamedStyleResponse value) {
		return new JAXBElement<>(_DescribeNamedStyleResponse_QNAME,
				DescribeNamedStyleResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToPolygonRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToPolygonRequest")
	public JAXBElement<ConvertXYToPolygonRequest> createConvertXYToPolygonRequest(
			ConvertXYToPolygonRequest value) {
		return new JAXBElement<>(_ConvertXYToPolygonRequest_QNAME,
				ConvertXYToPolygonRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetLengthResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetLengthResponse")
	public JAXBElement<GetLengthResponse> createGetLengthResponse(
			GetLengthResponse value) {
		return new JAXBElement<>(_GetLengthResponse_QNAME,
				GetLengthResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToPolygonResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToPolygonResponse")
	public JAXBElement<ConvertXYToPolygonResponse> createConvertXYToPolygonResponse(
			ConvertXYToPolygonResponse value) {
		return new JAXBElement<>(_ConvertXYToPolygonResponse_QNAME,
				ConvertXYToPolygonResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertMapViewResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertMapViewResponse")
	public JAXBElement<ConvertMapViewResponse> createConvertMapViewResponse(
			ConvertMapViewResponse value) {
		return new JAXBElement<>(_ConvertMapViewResponse_QNAME,
				ConvertMapViewResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedLayersResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListNamedLayersResponse")
	public JAXBElement<ListNamedLayersResponse> createListNamedLayersResponse(
			ListNamedLayersResponse value) {
		return new JAXBElement<>(_ListNamedLayersResponse_QNAME,
				ListNamedLayersResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNamedMapWithOverlayLegendRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetNamedMapWithOverlayLegendRequest")
	public JAXBElement<GetNamedMapWithOverlayLegendRequest> createGetNamedMapWithOverlayLegendRequest(
			GetNamedMapWithOverlayLegendRequest value) {
		return new JAXBElement<>(_GetNamedMapWithOverlayLegendRequest_QNAME,
				GetNamedMapWithOverlayLegendRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByLevelResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByLevelResponse")
	public JAXBElement<ZoomNamedMapByLevelResponse> createZoomNamedMapByLevelResponse(
			ZoomNamedMapByLevelResponse value) {
		return new JAXBElement<>(_ZoomNamedMapByLevelResponse_QNAME,
				ZoomNamedMapByLevelResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PanNamedMapByXYRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "PanNamedMapByXYRequest")
	public JAXBElement<PanNamedMapByXYRequest> createPanNamedMapByXYRequest(
			PanNamedMapByXYRequest value) {
		return new JAXBElement<>(_PanNamedMapByXYRequest_QNAME,
				PanNamedMapByXYRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedMapsResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListNamedMapsResponse")
	public JAXBElement<ListNamedMapsResponse> createListNamedMapsResponse(
			ListNamedMapsResponse value) {
		return new JAXBElement<>(_ListNamedMapsResponse_QNAME,
				ListNamedMapsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderNamedMapWithOverlayRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderNamedMapWithOverlayRequest")
	public JAXBElement<RenderNamedMapWithOverlayRequest> createRenderNamedMapWithOverlayRequest(
			RenderNamedMapWithOverlayRequest value) {
		return new JAXBElement<>(_RenderNamedMapWithOverlayRequest_QNAME,
				RenderNamedMapWithOverlayRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PanNamedMapByXYResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "PanNamedMapByXYResponse")
	public JAXBElement<PanNamedMapByXYResponse> createPanNamedMapByXYResponse(
			PanNamedMapByXYResponse value) {
		return new JAXBElement<>(_PanNamedMapByXYResponse_QNAME,
				PanNamedMapByXYResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToLineStringResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToLineStringResponse")
	public JAXBElement<ConvertXYToLineStringResponse> createConvertXYToLineStringResponse(
			ConvertXYToLineStringResponse value) {
		return new JAXBElement<>(_ConvertXYToLineStringResponse_QNAME,
				ConvertXYToLineStringResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderNamedMapWithOverlayResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderNamedMapWithOverlayResponse")
	public JAXBElement<RenderNamedMapWithOverlayResponse> createRenderNamedMapWithOverlayResponse(
			RenderNamedMapWithOverlayResponse value) {
		return new JAXBElement<>(_RenderNamedMapWithOverlayResponse_QNAME,
				RenderNamedMapWithOverlayResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToLineStringRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToLineStringRequest")
	public JAXBElement<ConvertXYToLineStringRequest> createConvertXYToLineStringRequest(
			ConvertXYToLineStringRequest value) {
		return new JAXBElement<>(_ConvertXYToLineStringRequest_QNAME,
				ConvertXYToLineStringRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListMapImageMimeTypesResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ListMapImageMimeTypesResponse")
	public JAXBElement<ListMapImageMimeTypesResponse> createListMapImageMimeTypesResponse(
			ListMapImageMimeTypesResponse value) {
		return new JAXBElement<>(_ListMapImageMimeTypesResponse_QNAME,
				ListMapImageMimeTypesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ZoomNamedMapByLevelRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ZoomNamedMapByLevelRequest")
	public JAXBElement<ZoomNamedMapByLevelRequest> createZoomNamedMapByLevelRequest(
			ZoomNamedMapByLevelRequest value) {
		return new JAXBElement<>(_ZoomNamedMapByLevelRequest_QNAME,
				ZoomNamedMapByLevelRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertPointToXYResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertPointToXYResponse")
	public JAXBElement<ConvertPointToXYResponse> createConvertPointToXYResponse(
			ConvertPointToXYResponse value) {
		return new JAXBElement<>(_ConvertPointToXYResponse_QNAME,
				ConvertPointToXYResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToEnvelopeResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToEnvelopeResponse")
	public JAXBElement<ConvertXYToEnvelopeResponse> createConvertXYToEnvelopeResponse(
			ConvertXYToEnvelopeResponse value) {
		return new JAXBElement<>(_ConvertXYToEnvelopeResponse_QNAME,
				ConvertXYToEnvelopeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedStyleRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedStyleRequest")
	public JAXBElement<DescribeNamedStyleRequest> createDescribeNamedStyleRequest(
			DescribeNamedStyleRequest value) {
		return new JAXBElement<>(_DescribeNamedStyleRequest_QNAME,
				DescribeNamedStyleRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapCenterResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapCenterResponse")
	public JAXBElement<GetMapCenterResponse> createGetMapCenterResponse(
			GetMapCenterResponse value) {
		return new JAXBElement<>(_GetMapCenterResponse_QNAME,
				GetMapCenterResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedLayerResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedLayerResponse")
	public JAXBElement<DescribeNamedLayerResponse> createDescribeNamedLayerResponse(
			DescribeNamedLayerResponse value) {
		return new JAXBElement<>(_DescribeNamedLayerResponse_QNAME,
				DescribeNamedLayerResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedLayersRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedLayersRequest")
	public JAXBElement<DescribeNamedLayersRequest> createDescribeNamedLayersRequest(
			DescribeNamedLayersRequest value) {
		return new JAXBElement<>(_DescribeNamedLayersRequest_QNAME,
				DescribeNamedLayersRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertXYToPointRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertXYToPointRequest")
	public JAXBElement<ConvertXYToPointRequest> createConvertXYToPointRequest(
			ConvertXYToPointRequest value) {
		return new JAXBElement<>(_ConvertXYToPointRequest_QNAME,
				ConvertXYToPointRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNamedMapWithOverlayLegendResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetNamedMapWithOverlayLegendResponse")
	public JAXBElement<GetNamedMapWithOverlayLegendResponse> createGetNamedMapWithOverlayLegendResponse(
			GetNamedMapWithOverlayLegendResponse value) {
		return new JAXBElement<>(_GetNamedMapWithOverlayLegendResponse_QNAME,
				GetNamedMapWithOverlayLegendResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedLayerRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedLayerRequest")
	public JAXBElement<DescribeNamedLayerRequest> createDescribeNamedLayerRequest(
			DescribeNamedLayerRequest value) {
		return new JAXBElement<>(_DescribeNamedLayerRequest_QNAME,
				DescribeNamedLayerRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedMapRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedMapRequest")
	public JAXBElement<DescribeNamedMapRequest> createDescribeNamedMapRequest(
			DescribeNamedMapRequest value) {
		return new JAXBElement<>(_DescribeNamedMapRequest_QNAME,
				DescribeNamedMapRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConvertMapViewRequest }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "ConvertMapViewRequest")
	public JAXBElement<ConvertMapViewRequest> createConvertMapViewRequest(
			ConvertMapViewRequest value) {
		return new JAXBElement<>(_ConvertMapViewRequest_QNAME,
				ConvertMapViewRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RenderMapResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "RenderMapResponse")
	public JAXBElement<RenderMapResponse> createRenderMapResponse(
			RenderMapResponse value) {
		return new JAXBElement<>(_RenderMapResponse_QNAME,
				RenderMapResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DescribeNamedMapResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "DescribeNamedMapResponse")
	public JAXBElement<DescribeNamedMapResponse> createDescribeNamedMapResponse(
			DescribeNamedMapResponse value) {
		return new JAXBElement<>(_DescribeNamedMapResponse_QNAME,
				DescribeNamedMapResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapBoundsResponse }{@code >}
	 * 
	 * Element factory method
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/mapping/v1", name = "GetMapBoundsResponse")
	public JAXBElement<GetMapBoundsResponse> createGetMapBoundsResponse(
			GetMapBoundsResponse value) {
		return new JAXBElement<>(_GetMapBoundsResponse_QNAME,
				GetMapBoundsResponse.class, null, value);
	}

}

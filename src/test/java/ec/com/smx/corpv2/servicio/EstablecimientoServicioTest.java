/*
 * Integration tests for the establishment service from the corporate factory. Private helpers
 * write establishments, cities and work areas straight through the data gestor. Each test then
 * calls the service and checks what it stores or returns. The first test assigns cities twice and
 * reads the result through three searches. The second checks the order and filtering of two
 * establishment listings.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Establecimientos y sus ciudades por el arranque del corporativo.
 */
public class EstablecimientoServicioTest {

	/**
	 * Service under test, taken from the factory's shared instance when the test object is built.
	 */
	private final IEstablecimientoServicio establecimientos = CorporativoFactory.getInstancia().getEstablecimientoServicio();

	/**
	 * Bean looked up by name and cast. The helpers use it to write fixture rows directly, without
	 * going through the service.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Builds and persists one active establishment with the catalog type fixed and the given type
	 * code; a null parent marks a top-level row. The stored instance is returned so the test can
	 * hand it to the service.
	 */
	private EstablecimientoDTO establecimiento(int compania, int codigo, String nombre, String tipo, Integer padre) {
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(compania);
		establecimiento.getId().setCodigoEstablecimiento(codigo);
		establecimiento.setNombreEstablecimiento(nombre);
		establecimiento.setTipoEstablecimientoTIC(TiposCatalogoConstantes.TIPO_ESTABLECIMIENTO_TIC);
		establecimiento.setTipoEstablecimiento(tipo);
		establecimiento.setCodigoEstablecimientoPadre(padre);
		establecimiento.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		establecimiento.setUserId("PRUEBA7");
		dataGestor.create(establecimiento);
		return establecimiento;
	}

	/**
	 * Inserts an active city-type division whose name comes from its code, e.g. C7011 becomes
	 * CIUDAD C7011.
	 */
	private DivisionGeoPoliticaDTO ciudad(String codigo) {
		DivisionGeoPoliticaDTO ciudad = new DivisionGeoPoliticaDTO();
		ciudad.getId().setCodigoDivGeoPol(codigo);
		ciudad.setNombreDivGeoPol("CIUDAD " + codigo);
		ciudad.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
		ciudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(ciudad);
		return ciudad;
	}

	/**
	 * Inserts an active work area tied to an establishment code and a city code; the area counts
	 * asserted below come from these rows.
	 */
	private void areaTrabajo(int compania, int codigo, int establecimiento, String ciudad) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(compania);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo("AREA " + codigo);
		area.setCodigoEstablecimiento(establecimiento);
		area.setCodigoCiudad(ciudad);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(area);
	}

	/**
	 * Keeps the collection's own iteration order, so the assertions check ordering and not only
	 * membership.
	 */
	private static List<Integer> codigos(Collection<EstablecimientoDTO> col) {
		List<Integer> codigos = new ArrayList<>();
		for (EstablecimientoDTO establecimiento : col) {
			codigos.add(establecimiento.getId().getCodigoEstablecimiento());
		}
		return codigos;
	}

	/**
	 * Both areas point at C7011, so that city should report two areas and C7012 none. The first
	 * call passes C7012 alone in the first list and both cities in the second. The test expects
	 * C7012 stored inactive and C7011 active. A later call with an empty first list and only C7012
	 * is expected to reactivate it.
	 */
	@Test
	public void asignaCiudadesAlEstablecimientoYCuentaSusAreas() {
		EstablecimientoDTO establecimiento = establecimiento(7001, 1, "EST 7001", CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO, null);
		DivisionGeoPoliticaDTO uno = ciudad("C7011");
		DivisionGeoPoliticaDTO dos = ciudad("C7012");
		areaTrabajo(7001, 70011, 1, "C7011");
		areaTrabajo(7001, 70012, 1, "C7011");

		establecimientos.transCrearEstablecimientoCiudad(List.of(dos), List.of(uno, dos), establecimiento);

		EstablecimientoCiudadDTO plantilla = new EstablecimientoCiudadDTO();
		plantilla.getId().setCodigoCompania(7001);
		plantilla.getId().setCodigoEstablecimiento(1);
		EstablecimientoCiudadVO busqueda = new EstablecimientoCiudadVO(plantilla);
		// Asks the search to fill in the number of work areas for each assigned city.
		busqueda.setContarAreasTrabajo(true);
		SearchResultDTO<EstablecimientoCiudadDTO> asignadas = establecimientos.findPagedEstablecimientoCiudad(busqueda);
		assertEquals(Long.valueOf(2), asignadas.getCountResults());
		for (EstablecimientoCiudadDTO asignada : asignadas.getResults()) {
			if ("C7011".equals(asignada.getId().getCodigoCiudad())) {
				assertEquals(CorporativoConstantes.ESTADO_ACTIVO, asignada.getEstado());
				assertEquals(Integer.valueOf(2), asignada.getNumeroAreasTrabajo());
			} else {
				// C7012 has no areas, and its count is expected to stay null rather than zero.
				assertEquals(CorporativoConstantes.ESTADO_INACTIVO, asignada.getEstado());
				assertNull(asignada.getNumeroAreasTrabajo());
			}
		}

		establecimientos.transCrearEstablecimientoCiudad(List.<DivisionGeoPoliticaDTO>of(), List.of(dos), establecimiento);
		// Sets the city on the template the search was built from, then reads only the first
		// result.
		plantilla.getId().setCodigoCiudad("C7012");
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, establecimientos.findPagedEstablecimientoCiudad(busqueda).getResults().iterator().next().getEstado());

		DivisionGeoPoliticaDTO ciudades = new DivisionGeoPoliticaDTO();
		ciudades.getId().setCodigoDivGeoPol("C7011");
		DivisionGeoPoliticaVO busquedaCiudades = new DivisionGeoPoliticaVO();
		busquedaCiudades.setBaseDTO(ciudades);
		// City search scoped to the establishment, again counting areas; C7011 is expected to
		// report its two areas here as well.
		busquedaCiudades.setContarAreasTrabajo(true);
		SearchResultDTO<DivisionGeoPoliticaDTO> conAreas = establecimientos.findPagedDivisionGeoPolitica(busquedaCiudades, establecimiento);
		assertEquals(Integer.valueOf(2), conAreas.getResults().iterator().next().getNumeroAreasTrabajo());
	}

	@Test
	public void listaFormatosYEstablecimientosPorTipo() {
		// Names are chosen so that alphabetical order differs from code order.
		establecimiento(7002, 1, "ZETA", CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO, null);
		establecimiento(7002, 2, "ALFA", CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO, null);
		establecimiento(7002, 3, "OTRO", "OTR", null);
		establecimiento(7002, 4, "HIJO B", CorporativoConstantes.TIPO_ESTABLECIMIENTO_LOGISTICO, 1);
		establecimiento(7002, 5, "HIJO A", CorporativoConstantes.TIPO_ESTABLECIMIENTO_LOGISTICO, 1);

		// Expected 2, 5, 4, 1 follows name order ALFA, HIJO A, HIJO B, ZETA across
		// business-format, administrative and logistic types, with code 3 of type OTR left out.
		assertEquals(List.of(2, 5, 4, 1), codigos(establecimientos.findFormatosNegocioOficinas(7002)));
		// Filtering by logistic type and parent 1 expects 4 before 5, which is code order and not
		// the name order above.
		assertEquals(List.of(4, 5), codigos(establecimientos.findEstablecimientosPorTipo(7002, CorporativoConstantes.TIPO_ESTABLECIMIENTO_LOGISTICO, 1)));
	}
}

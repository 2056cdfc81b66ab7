/*
 * Checks the catalog service that CorporativoFactory supplies. It covers creating a catalog type
 * together with its values, reading the values back by type code, inactivating a type, counting a
 * value's child relations by state, and sending a value to the SISTAR web service. The static tipo
 * builder produces a ready-to-save CatalogoTipoVO, and codigos reduces a result to its value codes
 * so the assertions compare plain strings. Each test works on its own type code (9001, 9002,
 * 9003), so rows written by one test do not show up in another's lookups.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CatalogoValorRelacionadoDTO;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;

import ec.com.smx.corpv2.standin.ServidorSimulado;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Catalogos por el arranque del corporativo.
 */
public class CatalogosServicioTest {

	/**
	 * Taken from the factory singleton for each test instance, so every test goes through the same
	 * configured service and backing data.
	 */
	private final ICatalogosServicio catalogos = CorporativoFactory.getInstancia().getCatalogosService();

	/**
	 * Every value gets the type's code in its own id, so it belongs to that type. Values are
	 * appended in argument order, and all of them are stored as active booleans whatever the
	 * type's estado is. The VO carries the audit user PRUEBA.
	 */
	static CatalogoTipoVO tipo(int codigo, String estado, String... valores) {
		CatalogoTipoDTO tipo = new CatalogoTipoDTO();
		// getId() is used as an already created id object and filled in place, and the same
		// pattern is used for every DTO below.
		tipo.getId().setCodigoCatalogoTipo(codigo);
		tipo.setNombreCatalogoTipo("TIPO " + codigo);
		tipo.setEstado(estado);
		tipo.setCatalogoValores(new ArrayList<CatalogoValorDTO>());
		for (String valor : valores) {
			CatalogoValorDTO catalogoValor = new CatalogoValorDTO();
			catalogoValor.getId().setCodigoCatalogoTipo(codigo);
			catalogoValor.getId().setCodigoCatalogoValor(valor);
			catalogoValor.setNombreCatalogoValor("NOMBRE " + valor);
			catalogoValor.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			tipo.getCatalogoValores().add(catalogoValor);
		}
		CatalogoTipoVO catalogoTipoVO = new CatalogoTipoVO(tipo);
		catalogoTipoVO.setUserId("PRUEBA");
		return catalogoTipoVO;
	}

	private static List<String> codigos(Collection<CatalogoValorDTO> valores) {
		List<String> codigos = new ArrayList<>();
		for (CatalogoValorDTO valor : valores) {
			codigos.add(valor.getId().getCodigoCatalogoValor());
		}
		return codigos;
	}

	@Test
	public void creaTipoConSusValoresYLosLeePorNombre() {
		// Values go in as B, A, but the check expects A, B. The lookup therefore returns values in
		// code order, not in insertion order.
		catalogos.transCrearCatalogoTipo(tipo(9001, CorporativoConstantes.ESTADO_ACTIVO, "B", "A"));

		Collection<CatalogoValorDTO> valores = catalogos.findCatalogoValorByCodigoTipo(9001);
		assertEquals(List.of("A", "B"), codigos(valores));
		// An unknown type code gives back an empty collection rather than null.
		assertTrue(catalogos.findCatalogoValorByCodigoTipo(9999).isEmpty());
		// El gestor no atrapa el error de la base: llega como el del acceso a datos.
		try {
			// Creating 9001 a second time must throw. The catch then confirms that value C from
			// the failed call was not added next to A and B.
			catalogos.transCrearCatalogoTipo(tipo(9001, CorporativoConstantes.ESTADO_ACTIVO, "C"));
			fail();
		} catch (DAOException e) {
			assertEquals(List.of("A", "B"), codigos(catalogos.findCatalogoValorByCodigoTipo(9001)));
		}
	}

	@Test
	public void actualizarTipoInactivoInactivaSusValores() {
		catalogos.transCrearCatalogoTipo(tipo(9002, CorporativoConstantes.ESTADO_ACTIVO, "X"));
		// The VO passed here still carries X as active. The check below finds X inactive, so
		// updating a type to inactive also inactivates its values.
		catalogos.transActualizarCatalogoTipo(tipo(9002, CorporativoConstantes.ESTADO_INACTIVO, "X"));

		// Only the type code is set, so the template matches every value of type 9002.
		CatalogoValorDTO plantilla = new CatalogoValorDTO();
		plantilla.getId().setCodigoCatalogoTipo(9002);
		CatalogoValorDTO valor = catalogos.obtenerCatalogoValor(new CatalogoValorVO(plantilla)).iterator().next();
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO, valor.getEstado());
	}

	@Test
	public void obtenerCatalogoValorCuentaLasRelacionesHijasConElEstadoPedido() {
		CatalogoTipoVO tipo = tipo(9003, CorporativoConstantes.ESTADO_ACTIVO, "P", "H1", "H2");
		// The values list is an ArrayList filled in argument order, so the first element is P, the
		// parent of H1 and H2.
		CatalogoValorDTO padre = tipo.getBaseDTO().getCatalogoValores().iterator().next();
		padre.setCatalogosRelacionadosHijosCol(new ArrayList<CatalogoValorRelacionadoDTO>());
		for (String hijo : new String[] {"H1", "H2"}) {
			CatalogoValorRelacionadoDTO relacion = new CatalogoValorRelacionadoDTO();
			// Each relation id pairs the parent's type and code (9003, P) with a child's type and
			// code (9003, H1 or H2).
			relacion.getId().setCodigoCatalogoValorTipoPadre(9003);
			relacion.getId().setCodigoCatalogoValorPadre("P");
			relacion.getId().setCodigoCatalogoTipo(9003);
			relacion.getId().setCodigoCatalogoValor(hijo);
			padre.getCatalogosRelacionadosHijosCol().add(relacion);
		}
		catalogos.transCrearCatalogoTipo(tipo);
		// DataGestor is used directly to inactivate the H2 relation, leaving one active and one
		// inactive child under P.
		DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");
		CatalogoValorRelacionadoDTO inactiva = new CatalogoValorRelacionadoDTO();
		inactiva.getId().setCodigoCatalogoValor("H2");
		// The template sets only the child code, and H2 has a single relation in this data, so
		// findUnique returns it.
		inactiva = dataGestor.findUnique(inactiva);
		inactiva.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
		dataGestor.update(inactiva);

		CatalogoValorDTO plantilla = new CatalogoValorDTO();
		plantilla.getId().setCodigoCatalogoTipo(9003);
		plantilla.getId().setCodigoCatalogoValor("P");
		CatalogoValorVO busqueda = new CatalogoValorVO(plantilla);
		// Counting is switched on with an active-state filter, so of the two relations only H1
		// counts, giving 1.
		busqueda.setContarCatalogosRelacionados(true);
		busqueda.setEstadoCatValRel(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		assertEquals(Integer.valueOf(1), catalogos.obtenerCatalogoValor(busqueda).iterator().next().getNumeroCatHijos());
	}

	@Test
	public void enviaElValorAlSistarYDevuelveSuRespuesta() {
		// ServidorSimulado has to be started before the service calls it, and it records every
		// request it receives.
		ServidorSimulado.iniciar();
		String exito = "LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: ";

		// The same value L77 is sent three times. The first call inserts it, the second changes
		// its name and updates it, and the third with INA deletes it. Each answer is the success
		// prefix followed by the server's text.
		assertEquals(exito + "Datos Insertados correctante.",
				catalogos.llamarWebServiceIntegracionSistar(10033, "L77", "LOCAL 77", "ACT", ""));
		assertEquals(exito + "Datos Actualizados correctante.",
				catalogos.llamarWebServiceIntegracionSistar(10033, "L77", "LOCAL 77 NORTE", "ACT", ""));
		assertEquals(exito + "Datos Eliminados correctante.",
				catalogos.llamarWebServiceIntegracionSistar(10033, "L77", "LOCAL 77 NORTE", "INA", ""));
		// A blank value code must not come back as a successful insert.
		assertNotEquals(exito + "Datos Insertados correctante.",
				catalogos.llamarWebServiceIntegracionSistar(10033, "", "SIN CODIGO", "ACT", ""));
		// The first request body is form-encoded, so the space in "LOCAL 77" travels as '+'.
		assertTrue(ServidorSimulado.getPeticiones("/sistar/catalogos").stream()
				.anyMatch(peticion -> peticion.getCuerpo().contains("catalogoValor=L77&descripcionCatalogoValor=LOCAL+77&")));
	}
}

/*
 * Exercises the benefit-chain service under company 1206, a number that also serves as the catalog
 * type and subcategory code of each chain. A one-time catalog setup gives the chains a subcategory
 * to point to. Chains are then saved with their location, file and benefit, read back both as flat
 * maps and as DTOs, edited through a partial DTO, and searched by part of the name. Rows from
 * other tests share the company, so lookups filter by the generated chain code or by a name that
 * only one test uses.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ArchivoCadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.BeneficioDTO;
import ec.com.smx.corpv2.dto.CadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ContenidoArchivoDTO;
import ec.com.smx.corpv2.dto.UbicacionBeneficioDTO;
import ec.com.smx.corpv2.dto.UbicacionCadenaBeneficioDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.CadenaBeneficioVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Cadenas de beneficios; compania y catalogo 1206.
 */
public class CadenaBeneficiosServicioTest {

	private static final int CIA = 1206;

	private final ICadenaBeneficiosServicio cadenas = CorporativoFactory.getInstancia().getCadenaBeneficiosServicio();

	/**
	 * Static, so the one-time catalog creation survives JUnit's fresh test instance for each
	 * method; it is set only after the create call returns.
	 */
	private static boolean catalogo;

	private synchronized void crearCatalogo() {
		if (!catalogo) {
			// Creates catalog type 1206 with values FAR and RES through the helper in
			// CatalogosServicioTest; later checks expect the names TIPO 1206 and NOMBRE RES.
			CorporativoFactory.getInstancia().getCatalogosService().transCrearCatalogoTipo(
					CatalogosServicioTest.tipo(1206, CorporativoConstantes.ESTADO_ACTIVO, "FAR", "RES"));
			catalogo = true;
		}
	}

	/**
	 * Builds an unsaved active chain of subcategory FAR with one location and one two-byte file.
	 * The collections are ArrayList copies because lists from List.of cannot be changed. The
	 * location has no city, since the city code is passed separately on save.
	 */
	private CadenaBeneficioDTO cadena(String nombre) {
		crearCatalogo();
		CadenaBeneficioDTO cadena = new CadenaBeneficioDTO();
		cadena.getId().setCodigoCompania(CIA);
		cadena.setNombre(nombre);
		cadena.setCodigoTipoSubcategoria(1206);
		cadena.setValorTipoSubcategoria("FAR");
		cadena.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		cadena.setUsuarioRegistro("PRUEBA12");
		UbicacionCadenaBeneficioDTO ubicacion = new UbicacionCadenaBeneficioDTO();
		ubicacion.getId().setCodigoCompania(CIA);
		ubicacion.setDireccion("AV. 12 DE OCTUBRE");
		ubicacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		cadena.setUbicacionCadenaBeneficioDTOCol(new ArrayList<>(List.of(ubicacion)));
		ArchivoCadenaBeneficioDTO archivo = new ArchivoCadenaBeneficioDTO();
		archivo.getId().setCodigoCompania(CIA);
		archivo.setNombreArchivo("logo.png");
		archivo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		archivo.setContenidoArchivoDTO(new ContenidoArchivoDTO());
		archivo.getContenidoArchivoDTO().setContenidoArchivo(new byte[] {1, 2});
		cadena.setArchivoDTOCol(new ArrayList<>(List.of(archivo)));
		return cadena;
	}

	private static BeneficioDTO beneficio(String descripcion) {
		BeneficioDTO beneficio = new BeneficioDTO();
		beneficio.setDescripcionBeneficio(descripcion);
		beneficio.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return beneficio;
	}

	@Test
	public void guardaLaCadenaYLaEntregaEnFilasPlanas() {
		CadenaBeneficioDTO cadena = cadena("FARMACIA 1206");
		cadenas.transGuardarCadenaBeneficio(cadena, beneficio("10% DESCUENTO"), "ECU1701");
		// The save writes the generated code back into the id of the passed DTO, and the later
		// lookups depend on it.
		Long codigo = cadena.getId().getCodigoCadenaBeneficio();

		CadenaBeneficioVO vo = new CadenaBeneficioVO();
		vo.setCodigoCompania(CIA);
		// The search fills the VO it was given and returns that same object.
		assertSame(vo, cadenas.findCadenaBeneficio(vo));
		List<Map<String, Object>> filas = new ArrayList<>();
		// Rows are maps keyed by field name; only this chain's row is kept, because other chains
		// of company 1206 also come back.
		for (Map<String, Object> fila : vo.getCadenaBeneficioDTOCol()) {
			if (codigo.equals(fila.get("codigoCadenaBeneficio"))) {
				filas.add(fila);
			}
		}
		assertEquals(1, filas.size());
		assertEquals("FARMACIA 1206", filas.get(0).get("nombre"));
		// The city name comes from the code ECU1701 given on save, not from the location built in
		// cadena().
		assertEquals("QUITO", filas.get(0).get("ciudad"));
		assertEquals("10% DESCUENTO", filas.get(0).get("descripcionBeneficio"));
		assertEquals("logo.png", filas.get(0).get("nombreArchivo"));
		assertEquals("TIPO 1206", filas.get(0).get("nombreCatalogoTipo"));

		UbicacionCadenaBeneficioDTO ubicacion = cadenas.obtenerUbicacionCadenaBeneficio(codigo, CIA).iterator().next();
		assertEquals("ECU1701", ubicacion.getCodigoCiudad());
		// The location found by chain code links back to the saved benefit when asked for state
		// ACT.
		UbicacionBeneficioDTO enlace = cadenas.obtenerUbicacionBeneficio(ubicacion.getId().getCodigoUbicacionCadenaBeneficio(), "ACT").iterator().next();
		assertEquals("10% DESCUENTO", enlace.getBeneficioDTO().getDescripcionBeneficio());
		ArchivoCadenaBeneficioDTO plantilla = new ArchivoCadenaBeneficioDTO();
		plantilla.setCodigoCadenaBeneficio(codigo);
		// The file is looked up by a template holding only the chain code, and its two bytes must
		// come back unchanged.
		assertArrayEquals(new byte[] {1, 2}, cadenas.obtenerArchivoCadenaBeneficio(plantilla).getContenidoArchivoDTO().getContenidoArchivo());
	}

	@Test
	public void editaLaCadenaYLaBuscaPorNombre() {
		CadenaBeneficioDTO cadena = cadena("OPTICA 1206");
		// This chain is saved without files.
		cadena.setArchivoDTOCol(null);
		cadenas.transGuardarCadenaBeneficio(cadena, beneficio("2X1"), "ECU1701");

		// The edit sends a new DTO holding only the id, the name and the modifying user, plus an
		// empty benefit; the search below still expects subcategory FAR, so unset fields keep
		// their stored values.
		CadenaBeneficioDTO cambio = new CadenaBeneficioDTO();
		cambio.setId(cadena.getId());
		cambio.setNombre("OPTICA 1206 NORTE");
		cambio.setUsuarioModificacion("PRUEBA12");
		cadenas.transGuardarCadenaBeneficio(cambio, new BeneficioDTO(), "ECU1701");

		CadenaBeneficioDTO busqueda = new CadenaBeneficioDTO();
		busqueda.setNombre("1206 NORTE");
		// The search matches part of the name and, with countAgain set, must return exactly one
		// chain.
		busqueda.setCountAgain(Boolean.TRUE);
		Collection<CadenaBeneficioDTO> encontradas = cadenas.obtenerCadenaBeneficios(busqueda).getResults();
		assertEquals(1, encontradas.size());
		assertEquals("FAR", encontradas.iterator().next().getValorTipoSubcategoria());
		try {
			// An empty city code fails the save with the data-layer message.
			cadenas.transGuardarCadenaBeneficio(cadena("SIN CIUDAD"), beneficio("X"), "");
			fail();
		} catch (CorporativoException e) {
			assertEquals("DAO Error en guardarCadenaBeneficio", e.getMessage());
		}
	}

	@Test
	public void catalogosDeLasPantallasDeBeneficios() {
		// The catalog must exist before these lookups, since this test may run first.
		crearCatalogo();
		CatalogoTipoDTO tipo = new CatalogoTipoDTO();
		tipo.getId().setCodigoCatalogoTipo(1206);
		assertEquals("TIPO 1206", cadenas.obtenerCatalogoTipo(tipo).iterator().next().getNombreCatalogoTipo());
		CatalogoValorDTO valor = new CatalogoValorDTO();
		valor.getId().setCodigoCatalogoTipo(1206);
		valor.getId().setCodigoCatalogoValor("RES");
		assertEquals("NOMBRE RES", cadenas.obtenerCatalogoValor(valor).iterator().next().getNombreCatalogoValor());
	}
}

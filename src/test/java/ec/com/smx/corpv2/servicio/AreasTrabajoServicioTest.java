package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.LocalDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.ServidorSimulado;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Areas de trabajo y locales (ARE-1 a ARE-5); compania 12, areas 12xxx.
 */
public class AreasTrabajoServicioTest {

	private static final int CIA = 12;

	private final IAreasTrabajoServicio areas = CorporativoFactory.getInstancia().getAreasTrabajoServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	static AreaTrabajoDTO area(int codigo, String tipo, String nombre) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(CIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo(nombre);
		area.setTipoAreaTrabajoValor(tipo);
		area.setCodigoCiudad("ECU1701");
		area.setCodigoEstablecimiento(1);
		area.setUserId("PRUEBA12");
		return area;
	}

	private static BaseVO<LocalDTO> local(int codigo, String nombre, String estado) {
		LocalDTO local = new LocalDTO();
		local.getId().setCodigoCompania(CIA);
		local.getId().setCodigoAreaTrabajo(codigo);
		local.setNombreLocal(nombre);
		local.setEstadoLocal(estado);
		local.setUserId("PRUEBA12");
		local.setAreaTrabajoDTO(area(codigo, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, nombre));
		local.getAreaTrabajoDTO().setEstadoAreaTrabajo(estado);
		return new BaseVO<LocalDTO>(local);
	}

	private LocalDTO leerLocal(int codigo) {
		LocalDTO local = new LocalDTO();
		local.getId().setCodigoCompania(CIA);
		local.getId().setCodigoAreaTrabajo(codigo);
		return dataGestor.findUnique(local);
	}

	@Test
	public void creaElLocalConSuAreaYLaLeePorCodigo() {
		areas.transCrearAreaLocal(local(12001, "LOCAL 12001", null));

		AreaTrabajoDTO area = areas.findAreaTrabajoPorCodigo(12001);
		assertEquals("LOCAL 12001", area.getNombreAreaTrabajo());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, area.getEstadoAreaTrabajo());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, leerLocal(12001).getEstadoLocal());
		assertNull(areas.findAreaTrabajoPorCodigo(12999));

		AreaTrabajoDTO plantilla = new AreaTrabajoDTO();
		plantilla.getId().setCodigoCompania(CIA);
		plantilla.getId().setCodigoAreaTrabajo(12001);
		AreaTrabajoVO vo = new AreaTrabajoVO(plantilla);
		vo.setContarAreasTrabajoPerfil(true);
		Collection<AreaTrabajoDTO> encontradas = areas.findAreaTrabajo(vo);
		assertEquals(1, encontradas.size());
		assertEquals(1L, (long) areas.findPagedAreaTrabajo(new AreaTrabajoVO(plantilla)).getCountResults());

		List<String> ciudades = new ArrayList<>();
		for (DivisionGeoPoliticaDTO ciudad : areas.findCiudadesQueTienenLocales(CIA)) {
			ciudades.add(ciudad.getNombreDivGeoPol());
		}
		assertEquals(List.of("QUITO"), ciudades);
		for (AreaTrabajoDTO local : areas.findAreaTrabajoPorTipo(CIA, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, null, null)) {
			assertEquals(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, local.getTipoAreaTrabajoValor());
		}
	}

	@Test
	public void actualizarUnLocalDesconocidoLoInserta() {
		areas.transCrearAreaTrabajo(new BaseVO<AreaTrabajoDTO>(area(12002, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, "AREA 12002")));
		areas.transActualizarAreaLocal(local(12002, "LOCAL 12002", CorporativoConstantes.ESTADO_ACTIVO));
		assertEquals("LOCAL 12002", leerLocal(12002).getNombreLocal());
	}

	@Test
	public void localSinAreaEsRechazado() {
		BaseVO<LocalDTO> vo = local(12003, "SIN AREA", null);
		vo.getBaseDTO().setAreaTrabajoDTO(null);
		try {
			areas.transCrearAreaLocal(vo);
			fail();
		} catch (CorporativoException e) {
			assertEquals("El local debe tener un area de trabajo", e.getMessage());
		}
		assertNull(leerLocal(12003));
	}

	@Test
	public void enviaElLocalAlSistar() {
		ServidorSimulado.iniciar();
		areas.crearAreaLocalYwebServiceIntegracionSistar(local(12010, "LOCAL 12010", null), "LOC", 10033, "L12010", "LOCAL 12010", "ACT", "");
		assertEquals("LOCAL 12010", leerLocal(12010).getNombreLocal());
		BaseVO<LocalDTO> vo = local(12010, "LOCAL 12010", CorporativoConstantes.ESTADO_INACTIVO);
		areas.actualizarAreaLocalYwebServiceIntegracionSistar(vo, false, true, "LOC", 10033, "L12010", "LOCAL 12010", "INA", "");
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, leerLocal(12010).getEstadoLocal());
	}

	@Test
	public void creaElSublugarYLoEnlazaSinDuplicar() {
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", null, "LUGAR 12020", CIA, "PRUEBA12");
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", "1203", "SUBLUGAR 1203", CIA, "PRUEBA12");
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", "1203", "SUBLUGAR 1203", CIA, "PRUEBA12");
		Collection<AreaTrabajoDTO> sublugares = areas.findSublugaresTrabajoCol(12020);
		assertEquals(1, sublugares.size());
		assertEquals(Integer.valueOf(1203), sublugares.iterator().next().getCodigoReferencia());
	}

	private void enlazar(int lugar, int sublugar) {
		AreaSublugarTrabajoDTO relacion = new AreaSublugarTrabajoDTO();
		relacion.getId().setCodigoCompania(CIA);
		relacion.getId().setCodigoAreaTrabajo(lugar);
		relacion.getId().setCodigoAreaSublugarTrabajo(sublugar);
		relacion.setEstado(Boolean.TRUE);
		dataGestor.create(relacion);
	}

	@Test
	public void arbolDeLasAreasDelUsuario() {
		for (Object[] datos : new Object[][] {{12040, "CDI"}, {12041, "BOD"}, {12042, "SBO"}, {12043, "LOC"}}) {
			AreaTrabajoDTO area = area((Integer) datos[0], (String) datos[1], "AREA " + datos[0]);
			area.setTipoAreaTrabajoTIC(111);
			area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(area);
		}
		enlazar(12040, 12041);
		enlazar(12041, 12042);
		enlazar(12041, 12043);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(CIA);
		funcionario.getId().setCodigoFuncionario("F12040");
		funcionario.setUsuarioFuncionario("USR12040");
		dataGestor.create(funcionario);
		FuncionarioAreaTrabajoDTO asignacion = new FuncionarioAreaTrabajoDTO();
		asignacion.getId().setCodigoCompania(CIA);
		asignacion.getId().setCodigoFuncionario("F12040");
		asignacion.getId().setCodigoAreaTrabajo(12041);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(asignacion);

		Collection<AreaTrabajoDTO> arboles = areas.findAreasTrabajoPorUsuario("USR12040", "CDI", "SBO", null);
		assertEquals(1, arboles.size());
		AreaTrabajoDTO raiz = arboles.iterator().next();
		assertEquals(Integer.valueOf(12040), raiz.getId().getCodigoAreaTrabajo());
		AreaTrabajoDTO bodega = raiz.getAreasTrabajoHijas().iterator().next();
		assertEquals(Integer.valueOf(12041), bodega.getId().getCodigoAreaTrabajo());
		assertEquals(1, bodega.getAreasTrabajoHijas().size());
		assertEquals(Integer.valueOf(12042), bodega.getAreasTrabajoHijas().iterator().next().getId().getCodigoAreaTrabajo());

		Object[] fila = (Object[]) areas.findAreaTrabajoUsuarios(List.of("USR12040")).iterator().next();
		assertEquals(List.of("USR12040", 12041, "AREA 12041"), List.of(fila));
	}

	@Test
	public void tipoDeNivelDesconocidoEsRechazado() {
		try {
			areas.findAreasTrabajoPorUsuario("USR12", "XXX", null, null);
			fail();
		} catch (CorporativoException e) {
			assertTrue(e.getMessage().contains("mayor nivel"));
		}
	}
}

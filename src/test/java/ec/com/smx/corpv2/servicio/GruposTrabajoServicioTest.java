/*
 * Integration tests for the work-group service, run against compania 1201. Groups are built with
 * crear and saved through the service, and some results are then read back directly through
 * DataGestor. The tests cover reading a group hierarchy, reconciling a group's areas on update,
 * and looking up zones by funcionario and by city. The tests read the group code from the DTO
 * after each create call, because crear never sets it.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Grupos de trabajo; compania 1201.
 */
public class GruposTrabajoServicioTest {

	/**
	 * Every row these tests create or query carries this company code. ImpresorasServicioTest uses
	 * 1205, so the two classes' data stay apart.
	 */
	private static final int CIA = 1201;

	private final IGruposTrabajoServicio grupos = CorporativoFactory.getInstancia().getGruposTrabajoServicio();

	/**
	 * Used to read and insert rows without going through the service, so the assertions check what
	 * was actually stored.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Builds an unsaved, active group with no group code. The reference is "REF " plus the name,
	 * so crear("ZONA 1201", ...) gives "REF ZONA 1201", which the city lookup later expects back.
	 * A null padre makes it a top-level group.
	 */
	private GrupoTrabajoDTO crear(String nombre, String tipo, Long padre) {
		GrupoTrabajoDTO grupo = new GrupoTrabajoDTO();
		grupo.getId().setCodigoCompania(CIA);
		grupo.setNombreGrupoTrabajo(nombre);
		grupo.setCodigoReferencia("REF " + nombre);
		grupo.setTipoGrupoTrabajo(tipo);
		grupo.setCodigoGrupoTrabajoPadre(padre);
		grupo.setEstadoGrupoTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		grupo.setUserId("PRUEBA12");
		return grupo;
	}

	/**
	 * Query by example on company and group code. The results are keyed by area code in a TreeMap,
	 * so comparing with Map.of ignores row order, and a repeated area code keeps only the last
	 * status read.
	 */
	private Map<Integer, String> areasDelGrupo(Long codigoGrupo) {
		GrupoAreaTrabajoDTO plantilla = new GrupoAreaTrabajoDTO();
		plantilla.getId().setCodigoCompania(CIA);
		plantilla.getId().setCodigoGrupoTrabajo(codigoGrupo);
		Map<Integer, String> estados = new TreeMap<>();
		for (GrupoAreaTrabajoDTO area : dataGestor.findObjects(plantilla)) {
			estados.put(area.getId().getCodigoAreaTrabajo(), area.getEstadoGrupoAreaTrabajo());
		}
		return estados;
	}

	/**
	 * Only the area code is set here. areasDelGrupo later finds these rows by company and group
	 * code, so saving the group is expected to fill those two in.
	 */
	private static GrupoAreaTrabajoDTO areaGrupo(int codigoArea) {
		GrupoAreaTrabajoDTO area = new GrupoAreaTrabajoDTO();
		area.getId().setCodigoAreaTrabajo(codigoArea);
		return area;
	}

	@Test
	public void creaElGrupoYLeeSusSubgruposRecursivamente() {
		// Builds a chain of three groups: root, child, grandchild. Each create must finish before
		// the next crear call, because the child's padre is the parent's generated code.
		GrupoTrabajoDTO raiz = crear("RAIZ", "ARE", null);
		grupos.transCrearGrupoTrabajo(raiz);
		GrupoTrabajoDTO hijo = crear("HIJO", "ARE", raiz.getId().getCodigoGrupoTrabajo());
		grupos.transCrearGrupoTrabajo(hijo);
		GrupoTrabajoDTO nieto = crear("NIETO", "ARE", hijo.getId().getCodigoGrupoTrabajo());
		grupos.transCrearGrupoTrabajo(nieto);

		GrupoTrabajoDTO plantilla = new GrupoTrabajoDTO();
		plantilla.getId().setCodigoCompania(CIA);
		plantilla.setCodigoGrupoTrabajoPadre(raiz.getId().getCodigoGrupoTrabajo());
		// The template asks for direct children of the root. Exactly one comes back (HIJO), and
		// its getSubGruposTrabajo already holds NIETO, so the lookup is expected to load
		// sub-groups recursively.
		Collection<GrupoTrabajoDTO> subgrupos = grupos.findSubGruposTrabajo(new GrupoTrabajoVO(plantilla));
		assertEquals(1, subgrupos.size());
		GrupoTrabajoDTO primero = subgrupos.iterator().next();
		assertEquals("HIJO", primero.getNombreGrupoTrabajo());
		assertEquals("NIETO", primero.getSubGruposTrabajo().iterator().next().getNombreGrupoTrabajo());

		GrupoTrabajoDTO unico = new GrupoTrabajoDTO();
		unico.getId().setCodigoCompania(CIA);
		unico.getId().setCodigoGrupoTrabajo(raiz.getId().getCodigoGrupoTrabajo());
		GrupoTrabajoVO vo = new GrupoTrabajoVO(unico);
		// With counting turned on, the expected number is 1: only the direct child counts, not the
		// grandchild.
		vo.setContarSubGrupos(true);
		assertEquals(Integer.valueOf(1), grupos.findUniqueGrupoTrabajo(vo).getNumeroSubGrupos());
	}

	@Test
	public void actualizarReconciliaLasAreasDelGrupo() {
		GrupoTrabajoDTO grupo = crear("AREAS", "ARE", null);
		grupo.setGrupoAreasTrabajo(new ArrayList<>(List.of(areaGrupo(12101), areaGrupo(12102))));
		grupos.transCrearGrupoTrabajo(grupo);

		// The update sends 12102 and 12103. The expected map keeps the left-out 12101 as "INA"
		// instead of deleting it, leaves 12102 "ACT" and adds 12103 as "ACT".
		grupo.setGrupoAreasTrabajo(new ArrayList<>(List.of(areaGrupo(12102), areaGrupo(12103))));
		grupos.transActualizarGrupoTrabajo(grupo);
		assertEquals(Map.of(12101, "INA", 12102, "ACT", 12103, "ACT"), areasDelGrupo(grupo.getId().getCodigoGrupoTrabajo()));

		GrupoTrabajoDTO plantilla = new GrupoTrabajoDTO();
		plantilla.getId().setCodigoCompania(CIA);
		plantilla.getId().setCodigoGrupoTrabajo(grupo.getId().getCodigoGrupoTrabajo());
		GrupoTrabajoVO vo = new GrupoTrabajoVO(plantilla);
		// Three area rows exist but the expected count is 2, which leaves out the inactivated
		// 12101.
		vo.setContarGrupoAreaTrabajo(true);
		assertEquals(Integer.valueOf(2), grupos.findGrupoTrabajo(vo).iterator().next().getNumeroLocales());
	}

	@Test
	public void zonasDelFuncionarioYCodigoDeZonaDeLaCiudad() {
		// A zone-type region with a zone-type child. The child is linked to city code ECU1701
		// through a GrupoZonaDTO.
		GrupoTrabajoDTO region = crear("REGION 1201", CorporativoConstantes.TIPO_GRUPOTRABAJO_ZONA, null);
		grupos.transCrearGrupoTrabajo(region);
		GrupoTrabajoDTO zona = crear("ZONA 1201", CorporativoConstantes.TIPO_GRUPOTRABAJO_ZONA, region.getId().getCodigoGrupoTrabajo());
		GrupoZonaDTO quito = new GrupoZonaDTO();
		quito.getId().setCodigoZona("ECU1701");
		zona.setGrupoZonas(new ArrayList<>(List.of(quito)));
		grupos.transCrearGrupoTrabajo(zona);
		FuncionarioGrupoTrabajoDTO miembro = new FuncionarioGrupoTrabajoDTO();
		miembro.getId().setCodigoCompania(CIA);
		miembro.getId().setCodigoFuncionario("F1201");
		miembro.getId().setCodigoGrupoTrabajo(zona.getId().getCodigoGrupoTrabajo());
		miembro.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		// Membership is inserted directly, since the service is only used here to read it.
		dataGestor.create(miembro);

		Collection<GrupoZonaDTO> zonas = grupos.findGruposTrabajoZonasByFuncionario("F1201", CIA);
		assertEquals(1, zonas.size());
		// The name "QUITO" is expected to be loaded with the zone for ECU1701.
		assertEquals("QUITO", zonas.iterator().next().getZonaDTO().getNombreDivGeoPol());
		// With no parent code, the parent is matched by its name "REGION 1201" and the zone's
		// reference code is returned. An unknown city under a known parent code gives null instead
		// of an exception.
		assertEquals("REF ZONA 1201", grupos.findObtenerCodigoZonaporCiudad(CIA, "ECU1701", null, "REGION 1201"));
		assertNull(grupos.findObtenerCodigoZonaporCiudad(CIA, "ECU9999", region.getId().getCodigoGrupoTrabajo(), null));
		try {
			// With both the parent code and the parent name null, the lookup must throw.
			grupos.findObtenerCodigoZonaporCiudad(CIA, "ECU1701", null, null);
			fail();
		} catch (CorporativoException e) {
			assertEquals("Es necesario el codigo o el nombre del codigo padre para realizar la busqueda", e.getMessage());
		}
	}
}

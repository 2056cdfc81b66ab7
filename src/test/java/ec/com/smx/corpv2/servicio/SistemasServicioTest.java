/*
 * Tests the systems service. It covers creating a system and reading it by id, updating a system
 * together with its companies, establishments, profiles and work groups, and listing the systems
 * assigned to a user. Link rows are read back by example through dataGestor and keyed by company
 * code, so whole states compare against Map.of.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.EstablecimientoSistemaDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Sistemas y sus enlaces; companias 1203 y 1204, sistemas SIS12*.
 */
public class SistemasServicioTest {

	private final ISistemasServicio sistemas = CorporativoFactory.getInstancia().getSistemasServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * An active system owned by user PRUEBA12. It is valid input for transCrearSistema and can
	 * also be written directly with dataGestor.create.
	 */
	private static SystemDto sistema(String id, String nombre) {
		SystemDto sistema = new SystemDto();
		sistema.setSystemId(id);
		sistema.setSystemName(nombre);
		sistema.setSystemStatus(Boolean.TRUE);
		sistema.setUserId("PRUEBA12");
		return sistema;
	}

	private static CompanyDto compania(int codigo) {
		CompanyDto compania = new CompanyDto();
		compania.setCompanyId(codigo);
		return compania;
	}

	/**
	 * Maps each company linked to the system to that link's status.
	 */
	private Map<Integer, Boolean> companias(String sistema) {
		CompanySystemDto plantilla = new CompanySystemDto();
		plantilla.getId().setSystemId(sistema);
		Map<Integer, Boolean> estados = new TreeMap<>();
		for (CompanySystemDto enlace : dataGestor.findObjects(plantilla)) {
			estados.put(enlace.getId().getCompanyId(), enlace.getCompanySystemStatus());
		}
		return estados;
	}

	/**
	 * Maps each company to the estado of the system's establishment link. Company alone is enough
	 * as the key because each update passes a single establishment.
	 */
	private Map<Integer, String> establecimientos(String sistema) {
		EstablecimientoSistemaDTO plantilla = new EstablecimientoSistemaDTO();
		plantilla.getId().setCodigoSistema(sistema);
		Map<Integer, String> estados = new TreeMap<>();
		for (EstablecimientoSistemaDTO enlace : dataGestor.findObjects(plantilla)) {
			estados.put(enlace.getId().getCodigoCompania(), enlace.getEstado());
		}
		return estados;
	}

	@Test
	public void creaElSistemaYLoLeePorId() {
		BaseVO<SystemDto> vo = new BaseVO<SystemDto>(sistema("SIS1201", "SISTEMA 1201"));
		sistemas.transCrearSistema(vo);
		assertEquals("SISTEMA 1201", sistemas.findSystemById("SIS1201").getSystemName());
		// An unknown id gives null.
		assertNull(sistemas.findSystemById("SIS1299"));

		BaseVO<SystemDto> repetido = new BaseVO<SystemDto>(sistema("SIS1201", "OTRO"));
		// A repeated id does not throw. It adds one error message and leaves the stored name as it
		// was.
		sistemas.transCrearSistema(repetido);
		assertEquals(1, repetido.getMensajesError().size());
		assertEquals("SISTEMA 1201", sistemas.findSystemById("SIS1201").getSystemName());
	}

	@Test
	public void quitarUnaCompaniaInactivaSuEnlaceYLosDeSusHijos() {
		SystemDto sistema = sistema("SIS1202", "SISTEMA 1202");
		sistemas.transCrearSistema(new BaseVO<SystemDto>(sistema));
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoEstablecimiento(1);
		ProfileDto perfil = new ProfileDto();
		perfil.getId().setProfileId("PER1202");
		GrupoTrabajoDTO grupo = new GrupoTrabajoDTO();
		grupo.getId().setCodigoGrupoTrabajo(1202L);

		sistema.setSystemName("SISTEMA 1202 B");
		// Each listed company gets an active company link and an ACT establishment link.
		sistemas.transActualizarSistema(sistema, List.of(compania(1203), compania(1204)), List.of(establecimiento), List.of(perfil), List.of(grupo));
		assertEquals("SISTEMA 1202 B", sistemas.findSystemById("SIS1202").getSystemName());
		assertEquals(Map.of(1203, true, 1204, true), companias("SIS1202"));
		assertEquals(Map.of(1203, "ACT", 1204, "ACT"), establecimientos("SIS1202"));

		// Leaving 1204 out deactivates its links, to false and INA, instead of deleting them,
		// since both maps still hold 1204.
		sistemas.transActualizarSistema(sistema, new ArrayList<>(List.of(compania(1203))), List.of(establecimiento), List.of(perfil), List.of(grupo));
		assertEquals(Map.of(1203, true, 1204, false), companias("SIS1202"));
		assertEquals(Map.of(1203, "ACT", 1204, "INA"), establecimientos("SIS1202"));
	}

	@Test
	public void sistemasAsignadosAlUsuario() {
		// Created in reverse order, so the expected list shows the result comes back ordered by
		// system id, not by insertion.
		for (String id : new String[] {"SIS1204", "SIS1203"}) {
			dataGestor.create(sistema(id, "SISTEMA " + id));
			CompanySystemDto enlace = new CompanySystemDto();
			enlace.getId().setCompanyId(1203);
			enlace.getId().setSystemId(id);
			enlace.setCompanySystemStatus(Boolean.TRUE);
			dataGestor.create(enlace);
			UserCompanySystemDto asignado = new UserCompanySystemDto();
			asignado.getId().setCompanyId(1203);
			asignado.getId().setSystemId(id);
			asignado.getId().setUserId("USR1203");
			// Each system gets a company link and an active user assignment, seeded directly
			// without the service.
			asignado.setUserCompanySystemStatus(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			dataGestor.create(asignado);
		}
		List<String> asignados = new ArrayList<>();
		for (UserCompanySystemDto asignado : sistemas.findSystemsAssignedToUser("USR1203")) {
			asignados.add(asignado.getId().getSystemId());
		}
		// Exact list equality also shows no other system is assigned to USR1203.
		assertEquals(List.of("SIS1203", "SIS1204"), asignados);
	}
}

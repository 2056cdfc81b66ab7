/*
 * Tests that the zones service, given one functionary's assigned zones, activates those zones. It
 * should also inactivate other stored zones and create missing ones, recording the auditor user.
 * Seeded: Z71 active, Z72 active, Z73 inactive; assigned: Z71, Z73, Z74.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Zonas de un funcionario por el arranque del corporativo.
 */
public class ZonasServicioTest {

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	private static FuncionarioZonaDTO zona(String codigo, String estado) {
		FuncionarioZonaDTO zona = new FuncionarioZonaDTO();
		zona.getId().setCodigoCompania(7003);
		zona.getId().setCodigoFuncionario("F7003");
		zona.getId().setCodigoZona(codigo);
		zona.setEstado(estado);
		return zona;
	}

	@Test
	public void activaLasDadasInactivaLasOtrasYCreaLasQueFaltan() {
		dataGestor.create(zona("Z71", CorporativoConstantes.ESTADO_ACTIVO));
		dataGestor.create(zona("Z72", CorporativoConstantes.ESTADO_ACTIVO));
		dataGestor.create(zona("Z73", CorporativoConstantes.ESTADO_INACTIVO));

		// The copy gives the service a modifiable list rather than the immutable one from List.of.
		List<FuncionarioZonaDTO> asignadas = new ArrayList<>(List.of(zona("Z71", CorporativoConstantes.ESTADO_ACTIVO),
				zona("Z73", CorporativoConstantes.ESTADO_ACTIVO), zona("Z74", CorporativoConstantes.ESTADO_ACTIVO)));
		CorporativoFactory.getInstancia().getZonasServicio().transActivarDesactivarZonasFuncionario(asignadas, 7003, "F7003", "AUDITOR7");

		Map<String, String> estados = new TreeMap<>();
		Map<String, String> usuarios = new TreeMap<>();
		// A template with null zone and state keeps only company 7003 and functionary F7003 as
		// filters.
		for (FuncionarioZonaDTO zona : dataGestor.findObjects(zona(null, null))) {
			estados.put(zona.getId().getCodigoZona(), zona.getEstado());
			// Takes the modification user when set, else the registration user. This lets the
			// created Z74 and the updated Z72 be checked the same way.
			usuarios.put(zona.getId().getCodigoZona(), zona.getUsuarioModificacion() == null ? zona.getUsuarioRegistro() : zona.getUsuarioModificacion());
		}
		// Map equality ignores implementation, so the sorted TreeMap can match Map.of. Z72 was
		// left out of the assigned list, so it must now be INA.
		assertEquals(Map.of("Z71", "ACT", "Z72", "INA", "Z73", "ACT", "Z74", "ACT"), estados);
		assertEquals("AUDITOR7", usuarios.get("Z72"));
		assertEquals("AUDITOR7", usuarios.get("Z74"));
	}
}

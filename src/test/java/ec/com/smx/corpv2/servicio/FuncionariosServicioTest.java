package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.enums.GeopoliticalDivisionType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.Test;

/**
 * Funcionarios (FUN-1..FUN-8) por el arranque del corporativo. Datos propios: compania 1010,
 * codigos que empiezan con J10.
 */
public class FuncionariosServicioTest {

	static final Integer COMPANIA = 1010;

	private final IFuncionariosServicio funcionarios = CorporativoFactory.getInstancia().getFuncionariosServicio();

	static DataGestor dataGestor() {
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	static <T extends SearchDTO> T crear(T entidad) {
		dataGestor().create(entidad);
		return entidad;
	}

	static FuncionarioDTO funcionario(String codigo) {
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.getId().setCodigoFuncionario(codigo);
		funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		funcionario.setUserId("J10");
		return funcionario;
	}

	static AreaTrabajoDTO area(int codigo, String ciudad, Integer establecimiento) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(COMPANIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo("AREA " + codigo);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		area.setCodigoCiudad(ciudad);
		area.setCodigoEstablecimiento(establecimiento);
		area.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL);
		return crear(area);
	}

	static FuncionarioAreaTrabajoDTO asignarArea(String funcionario, int area) {
		FuncionarioAreaTrabajoDTO asignacion = new FuncionarioAreaTrabajoDTO();
		asignacion.getId().setCodigoCompania(COMPANIA);
		asignacion.getId().setCodigoFuncionario(funcionario);
		asignacion.getId().setCodigoAreaTrabajo(area);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		asignacion.setEsPorDefecto(Boolean.FALSE);
		return crear(asignacion);
	}

	static DivisionGeoPoliticaDTO ciudad(String codigo) {
		DivisionGeoPoliticaDTO ciudad = new DivisionGeoPoliticaDTO();
		ciudad.getId().setCodigoDivGeoPol(codigo);
		ciudad.setNombreDivGeoPol("CIUDAD " + codigo);
		ciudad.setTipoDivGeoPol(GeopoliticalDivisionType.CIU.toString());
		ciudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(ciudad);
	}

	static EstablecimientoDTO establecimiento(int codigo) {
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(COMPANIA);
		establecimiento.getId().setCodigoEstablecimiento(codigo);
		establecimiento.setNombreEstablecimiento("EST " + codigo);
		establecimiento.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(establecimiento);
	}

	static GrupoTrabajoDTO grupo(long codigo, String tipo) {
		GrupoTrabajoDTO grupo = new GrupoTrabajoDTO();
		grupo.getId().setCodigoCompania(COMPANIA);
		grupo.getId().setCodigoGrupoTrabajo(codigo);
		grupo.setNombreGrupoTrabajo("GRUPO " + codigo);
		grupo.setTipoGrupoTrabajo(tipo);
		grupo.setEstadoGrupoTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(grupo);
	}

	static <T> List<String> ordenados(Collection<T> elementos, Function<T, Object> codigo) {
		TreeSet<String> codigos = new TreeSet<>();
		for (T elemento : elementos) {
			codigos.add(String.valueOf(codigo.apply(elemento)));
		}
		return List.copyOf(codigos);
	}

	@Test
	public void areasEstablecimientosZonasYCiudadesDelFuncionario() {
		String codigo = "J10F1";
		crear(funcionario(codigo));
		for (String c : new String[] {"J10C1", "J10C2", "J10C3", "J10C4"}) {
			ciudad(c);
		}
		establecimiento(10101);
		establecimiento(10102);
		establecimiento(10103);
		area(10101, "J10C1", 10101);
		area(10102, "J10C1", null);
		area(10103, "J10C4", 10103);
		asignarArea(codigo, 10101);
		asignarArea(codigo, 10102);
		FuncionarioEstablecimientoDTO funEst = new FuncionarioEstablecimientoDTO();
		funEst.getId().setCodigoCompania(COMPANIA);
		funEst.getId().setCodigoFuncionario(codigo);
		funEst.getId().setCodigoEstablecimiento(10102);
		funEst.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(funEst);
		EstablecimientoCiudadDTO estCiu = new EstablecimientoCiudadDTO();
		estCiu.getId().setCodigoCompania(COMPANIA);
		estCiu.getId().setCodigoEstablecimiento(10102);
		estCiu.getId().setCodigoCiudad("J10C2");
		estCiu.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(estCiu);
		grupo(10101L, "ZON");
		GrupoZonaDTO grupoZona = new GrupoZonaDTO();
		grupoZona.getId().setCodigoCompania(COMPANIA);
		grupoZona.getId().setCodigoGrupoTrabajo(10101L);
		grupoZona.getId().setCodigoZona("J10C3");
		grupoZona.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(grupoZona);
		FuncionarioGrupoTrabajoDTO funGru = new FuncionarioGrupoTrabajoDTO();
		funGru.getId().setCodigoCompania(COMPANIA);
		funGru.getId().setCodigoFuncionario(codigo);
		funGru.getId().setCodigoGrupoTrabajo(10101L);
		funGru.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(funGru);

		FuncionarioID id = funcionario(codigo).getId();
		assertEquals(List.of("10101", "10102"), ordenados(funcionarios.findListAreasTrabajoFuncionarios(new AreaTrabajoDTO(), id),
				a -> a.getId().getCodigoAreaTrabajo()));
		assertEquals(Long.valueOf(2), funcionarios.findPagedAreasTrabajoFuncionarios(new AreaTrabajoDTO(), id).getCountResults());
		assertEquals(List.of("10101", "10102"), ordenados(funcionarios.findListEstablecimientoFuncionario(new EstablecimientoDTO(), id),
				e -> e.getId().getCodigoEstablecimiento()));
		EstablecimientoDTO paginable = new EstablecimientoDTO();
		paginable.setIsPaginable(Boolean.TRUE);
		assertEquals(Long.valueOf(2), funcionarios.findPagedEstablecimientoFuncionario(paginable, id).getCountResults());
		Function<DivisionGeoPoliticaDTO, Object> codDiv = d -> d.getId().getCodigoDivGeoPol();
		assertEquals(List.of("J10C3"), ordenados(funcionarios.findCiudadesAdministrablesFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		assertEquals(List.of("J10C1", "J10C2", "J10C3"), ordenados(funcionarios.findListZonasFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		assertEquals(List.of("J10C1", "J10C2", "J10C3"), ordenados(funcionarios.findListCiudadesFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		DivisionGeoPoliticaDTO zonasPaginadas = new DivisionGeoPoliticaDTO();
		zonasPaginadas.setIsPaginable(Boolean.TRUE);
		assertEquals(Long.valueOf(3), funcionarios.findPagedZonasFuncionario(zonasPaginadas, id).getCountResults());
	}
}

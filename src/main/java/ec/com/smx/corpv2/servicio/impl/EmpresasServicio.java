/*
 * Serves company, location and contact operations by delegating each method to an injected
 * IEmpresasGestor, with one call per method and no added logic. Methods prefixed trans map to
 * gestor methods without the prefix, for example transCrearEmpresa to crearEmpresa, while find
 * methods keep their names. setEmpresasG has to be called first, since the field starts null and
 * every method dereferences it.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IEmpresasGestor;
import ec.com.smx.corpv2.servicio.IEmpresasServicio;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;

import java.util.Collection;

public class EmpresasServicio implements IEmpresasServicio{
	
	/**
	 * Package-private rather than private, so classes in the same package can read or replace the
	 * gestor directly without the setter.
	 */
	IEmpresasGestor empresasG;

	public void setEmpresasG(IEmpresasGestor empresasG) {
		this.empresasG = empresasG;
	}

	public EmpresaVO transCrearEmpresa(EmpresaVO empresaVO)
			throws CorporativoException {
		// Returns whatever EmpresaVO the gestor returns, which need not be the instance passed in.
		return this.empresasG.crearEmpresa(empresaVO);
	}

	public EmpresaVO transActualizarEmpresa(EmpresaVO empresaVO)
			throws CorporativoException {
		return this.empresasG.actualizarEmpresa(empresaVO);
	}

	public Collection<EmpresaDTO> findEmpresas(EmpresaDTO empresaDTO) throws CorporativoException {
		return this.empresasG.findEmpresas(empresaDTO);
	}

	public void transCrearFuncionarioPersonaLocalizacion(
			BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO)
			throws CorporativoException {
		this.empresasG.crearFuncionarioPersonaLocalizacion(funcionarioPersonaLocalizacionVO);
	}

	public void transActualizarFuncionarioPersonaLocalizacion(
			BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO)
			throws CorporativoException {
		this.empresasG.actualizarFuncionarioPersonaLocalizacion(funcionarioPersonaLocalizacionVO);
	}
	
	public void transActualizarLocalizacion(LocalizacionVO localizacionVO)
	throws CorporativoException {
		this.empresasG.actualizarLocalizacion(localizacionVO);
	}
	public void transCrearLocalizacion(LocalizacionVO localizacionVO) throws CorporativoException {
		this.empresasG.crearLocalizacion(localizacionVO);
	}

	public void transCrearEmpresaLocalizacion(LocalizacionVO localizacionVO, EmpresaVO empresaVO)
			throws CorporativoException {
		// Location and company objects go to the gestor together in a single call rather than
		// through two separate service calls.
		this.empresasG.crearEmpresaLocalizacion(localizacionVO, empresaVO);
	}
	
	public String findNextRucFicticio() throws CorporativoException {
		// Takes no input and keeps no counter of its own; the returned String comes straight from
		// the gestor.
		return this.empresasG.findNextRucFicticio();
	}

	public EmpresaDTO findEmpresa(String numRuc, String estadoEmp) throws CorporativoException {
		return this.empresasG.findEmpresa(numRuc, estadoEmp);
	}

	public LocalizacionDTO findLocalizacionMatriz( Long codigoEmpresa, String estadoLocalizacion, 
			                                       Integer tipoLocTIC, String tipoLocValor) throws CorporativoException {
		
		return this.empresasG.findLocalizacionMatriz(codigoEmpresa, estadoLocalizacion, tipoLocTIC, tipoLocValor);
	}
	public void activarInactivarDatoContactoPersonaLocalizacionDTO(
			Collection<DatoContactoPersonaLocalizacionDTO> contactosActivar, Collection<DatoContactoPersonaLocalizacionDTO> contactosInactivar,
			Long localizacionEnc)throws CorporativoException {
		// Both collections and localizacionEnc are passed in their original order, so which
		// contacts are activated and which inactivated depends only on the list the caller puts
		// them in.
		this.empresasG.activarInactivarDatoContactoPersonaLocalizacionDTO(contactosActivar, contactosInactivar, localizacionEnc);
		
	}

}
